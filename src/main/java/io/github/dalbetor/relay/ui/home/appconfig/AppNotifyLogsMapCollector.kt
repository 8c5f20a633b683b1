/*
 * Wraps a collector of SMS message lists so that it accepts read-record lists, converting each
 * record through ConfigMapper before emitting the whole converted list downstream.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.model.ReadRecordData
import io.github.dalbetor.smscode.db.entity.SmsMsg

import kotlinx.coroutines.flow.FlowCollector

internal class AppNotifyLogsMapCollector(
    private val collector: FlowCollector<List<SmsMsg>>,
) : FlowCollector<List<ReadRecordData>> {
    override suspend fun emit(value: List<ReadRecordData>) {
        collector.emit(value.map(ConfigMapper::toSmsMsgEntity))
    }
}
