/*
 * Converts each emitted list of stored forward filter rules into engine-model rules and forwards
 * it, one downstream emission per upstream list.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.smscode.db.entity.ForwardFilterRule as ForwardFilterRuleEntity
import kotlinx.coroutines.flow.FlowCollector

internal class ForwardFiltersByScopeCollector(
    private val downstream: FlowCollector<List<ForwardFilterRule>>,
) : FlowCollector<List<ForwardFilterRuleEntity>> {
    override suspend fun emit(value: List<ForwardFilterRuleEntity>) {
        // Order and size are kept, and an empty list is still forwarded.
        downstream.emit(value.map { ConfigMapper.toDomain(it) })
    }
}
