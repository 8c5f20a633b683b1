package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.model.SmsCodeRuleData
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ObserveSmsCodeRulesMappedFlow(
    private val source: Flow<List<SmsCodeRule>>,
) : Flow<List<SmsCodeRuleData>> {
    override suspend fun collect(collector: FlowCollector<List<SmsCodeRuleData>>) {
        // Each source emission yields one mapped list of the same size, and an empty list stays
        // empty.
        source.collect { rows -> collector.emit(rows.map { ConfigMapper.toDomain(it) }) }
    }
}
