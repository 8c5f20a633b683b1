package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.smscode.db.entity.ForwardFilterRule as EntityForwardFilterRule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ForwardFilterRuleDomainFlow(
    private val source: Flow<List<EntityForwardFilterRule>>,
) : Flow<List<ForwardFilterRule>> {
    override suspend fun collect(collector: FlowCollector<List<ForwardFilterRule>>) {
        source.collect { entities ->
            collector.emit(entities.map { ConfigMapper.toDomain(it) })
        }
    }
}
