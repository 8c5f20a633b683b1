/*
 * Receives each database rule list from the source flow and forwards it downstream as domain
 * rules.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.smscode.db.entity.Rule as DbRule
import kotlinx.coroutines.flow.FlowCollector

internal class AllRulesFlowMapCollector(
    private val downstream: FlowCollector<List<Rule>>,
) : FlowCollector<List<DbRule>> {
    override suspend fun emit(value: List<DbRule>) {
        // Order and size are kept, and an empty list emits an empty list.
        val rules = value.map { ConfigMapper.toDomain(it) }
        downstream.emit(rules)
    }
}
