/*
 * Cold flow that maps each read-record list from the source into SMS message entities; each
 * collect call collects the source anew through the mapping collector.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import io.github.dalbetor.relay.engine.model.ReadRecordData
import io.github.dalbetor.smscode.db.entity.SmsMsg

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppNotifyLogsMappedFlow(
    private val source: Flow<List<ReadRecordData>>,
) : Flow<List<SmsMsg>> {
    override suspend fun collect(collector: FlowCollector<List<SmsMsg>>) {
        source.collect(AppNotifyLogsMapCollector(collector))
    }
}
