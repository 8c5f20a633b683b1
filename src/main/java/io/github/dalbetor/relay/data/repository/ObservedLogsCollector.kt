/*
 * Turns each list of SMS records from upstream into one capped list of ReadRecordData for a single
 * package.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.model.ReadRecordData
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.flow.FlowCollector

internal class ObservedLogsCollector(
    private val collector: FlowCollector<List<ReadRecordData>>,
    private val limit: Int,
    private val packageName: String,
) : FlowCollector<List<SmsMsg>> {
    override suspend fun emit(value: List<SmsMsg>) {
        // The take runs on the lazy sequence before mapping, so at most limit records are
        // converted, in source order. A negative limit makes take throw.
        collector.emit(
            value
                .asSequence()
                .filter { it.msgType == 1 && it.packageName == packageName }
                .take(limit)
                .toList()
                .map(ConfigMapper::toRecordData),
        )
    }
}
