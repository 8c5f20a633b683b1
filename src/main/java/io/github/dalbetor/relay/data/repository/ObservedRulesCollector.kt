/*
 * Turns each emitted list of rule data into records via toRecord and forwards the list downstream
 * in the same order.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.engine.model.SmsCodeRuleData
import io.github.dalbetor.smscode.rule.repository.SmsCodeRuleRecord
import kotlinx.coroutines.flow.FlowCollector

internal class ObservedRulesCollector(
    private val downstream: FlowCollector<List<SmsCodeRuleRecord>>,
) : FlowCollector<List<SmsCodeRuleData>> {
    override suspend fun emit(value: List<SmsCodeRuleData>) {
        // An empty list is forwarded as an empty list.
        downstream.emit(value.map { it.toRecord() })
    }
}
