/*
 * Adapts a flow of stored forward filter rule lists into a flow of engine-model lists by
 * delegating each emission to the matching collector.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.engine.model.ForwardFilterRule
import io.github.dalbetor.smscode.db.entity.ForwardFilterRule as ForwardFilterRuleEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ForwardFiltersByScopeFlow(
    private val upstream: Flow<List<ForwardFilterRuleEntity>>,
) : Flow<List<ForwardFilterRule>> {
    override suspend fun collect(collector: FlowCollector<List<ForwardFilterRule>>) {
        // Each collect call builds its own wrapper, so separate collectors share no state.
        upstream.collect(ForwardFiltersByScopeCollector(collector))
    }
}
