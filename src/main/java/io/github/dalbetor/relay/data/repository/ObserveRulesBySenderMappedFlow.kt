package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.smscode.db.entity.Rule as RuleEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ObserveRulesBySenderMappedFlow(
    private val source: Flow<List<RuleEntity>>,
) : Flow<List<Rule>> {
    override suspend fun collect(collector: FlowCollector<List<Rule>>) {
        // Each source emission yields one mapped list of the same size; an empty list stays empty.
        source.collect { rows -> collector.emit(rows.map { ConfigMapper.toDomain(it) }) }
    }
}
