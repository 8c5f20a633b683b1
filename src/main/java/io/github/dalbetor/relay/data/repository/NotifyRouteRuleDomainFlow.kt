package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.model.NotifyRouteRuleData
import io.github.dalbetor.smscode.db.entity.NotifyRouteRule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class NotifyRouteRuleDomainFlow(
    private val source: Flow<List<NotifyRouteRule>>,
) : Flow<List<NotifyRouteRuleData>> {
    override suspend fun collect(collector: FlowCollector<List<NotifyRouteRuleData>>) {
        // Emitting from inside source's collect block means source suspends until the downstream
        // collector has handled each mapped list.
        source.collect { entities ->
            collector.emit(entities.map { ConfigMapper.toDomain(it) })
        }
    }
}
