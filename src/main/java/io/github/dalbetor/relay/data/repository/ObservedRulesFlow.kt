/*
 * Exposes an upstream flow of rule data lists as a flow of record lists, and collecting it
 * collects upstream through the converting collector.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.engine.model.SmsCodeRuleData
import io.github.dalbetor.smscode.rule.repository.SmsCodeRuleRecord
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObservedRulesFlow(
    private val upstream: Flow<List<SmsCodeRuleData>>,
) : Flow<List<SmsCodeRuleRecord>> {
    override suspend fun collect(collector: FlowCollector<List<SmsCodeRuleRecord>>) {
        // Nothing here catches errors, so exceptions from upstream or from the mapping reach the
        // caller of collect.
        upstream.collect(ObservedRulesCollector(collector))
    }
}
