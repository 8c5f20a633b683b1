/*
 * A cold Flow that feeds an SMS record source through ObservedLogsCollector.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.engine.model.ReadRecordData
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class ObservedLogsFlow(
    private val source: Flow<List<SmsMsg>>,
    private val limit: Int,
    private val packageName: String,
) : Flow<List<ReadRecordData>> {
    override suspend fun collect(collector: FlowCollector<List<ReadRecordData>>) {
        // Each collect starts a fresh collection of the source, so every subscriber gets its own
        // filtered stream with the same limit and package.
        source.collect(ObservedLogsCollector(collector, limit, packageName))
    }
}
