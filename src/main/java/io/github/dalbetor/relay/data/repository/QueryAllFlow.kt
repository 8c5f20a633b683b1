/*
 * A cold Flow that exposes the whole SMS record source as ReadRecordData lists through
 * QueryAllCollector.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.engine.model.ReadRecordData
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class QueryAllFlow(
    private val source: Flow<List<SmsMsg>>,
) : Flow<List<ReadRecordData>> {
    override suspend fun collect(collector: FlowCollector<List<ReadRecordData>>) {
        // Each collect collects the source again and wraps the downstream collector once per
        // subscription.
        source.collect(QueryAllCollector(collector))
    }
}
