package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.model.AppInfoData
import io.github.dalbetor.smscode.db.entity.AppInfo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppInfoDomainFlow(
    private val source: Flow<List<AppInfo>>,
) : Flow<List<AppInfoData>> {
    /**
     * Each call starts a new collection of source; an empty entity list is emitted as an empty
     * list, not skipped.
     */
    override suspend fun collect(collector: FlowCollector<List<AppInfoData>>) {
        source.collect { entities ->
            collector.emit(entities.map { ConfigMapper.toDomain(it) })
        }
    }
}
