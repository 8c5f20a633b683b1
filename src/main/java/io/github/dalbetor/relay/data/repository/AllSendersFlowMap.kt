/*
 * Wraps a flow of database sender lists so that collecting it yields domain senders as ArrayLists,
 * passing the repository along for repairs.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.smscode.db.entity.Sender as DbSender
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AllSendersFlowMap(
    private val source: Flow<List<DbSender>>,
    private val repository: ConfigRepository,
) : Flow<ArrayList<Sender>> {
    override suspend fun collect(collector: FlowCollector<ArrayList<Sender>>) {
        // A fresh collector is built for each collection.
        source.collect(AllSendersFlowMapCollector(collector, repository))
    }
}
