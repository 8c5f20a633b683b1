/*
 * Converts a flow of database rule lists into a flow of domain rule lists, doing the conversion in
 * a custom collector.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.engine.model.Rule
import io.github.dalbetor.smscode.db.entity.Rule as DbRule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AllRulesFlowMap(
    private val source: Flow<List<DbRule>>,
) : Flow<List<Rule>> {
    override suspend fun collect(collector: FlowCollector<List<Rule>>) {
        // Each collect call collects the source anew, and nothing is read until then.
        source.collect(AllRulesFlowMapCollector(collector))
    }
}
