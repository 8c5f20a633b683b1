/*
 * Maps every SMS record list that the source emits to ReadRecordData and forwards it, with no
 * filtering or limit.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.model.ReadRecordData
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.flow.FlowCollector

internal class QueryAllCollector(
    private val collector: FlowCollector<List<ReadRecordData>>,
) : FlowCollector<List<SmsMsg>> {
    override suspend fun emit(value: List<SmsMsg>) {
        // An empty upstream list is still forwarded, as an empty list.
        collector.emit(value.map(ConfigMapper::toRecordData))
    }
}
