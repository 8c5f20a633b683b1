/*
 * Turns each database sender list into an ArrayList of domain senders and emits it downstream,
 * letting the repository fix and save each sender first.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.smscode.db.entity.Sender as DbSender
import kotlinx.coroutines.flow.FlowCollector

internal class AllSendersFlowMapCollector(
    private val downstream: FlowCollector<ArrayList<Sender>>,
    private val repository: ConfigRepository,
) : FlowCollector<List<DbSender>> {
    /**
     * Runs in the collecting coroutine, so downstream gets nothing until every sender is
     * processed, and a throw from the repository means no list is emitted.
     */
    override suspend fun emit(value: List<DbSender>) {
        // Each mapped sender is sanitized and any repair is persisted before emitting.
        val senders = value
            .map { sender -> repository.sanitizeAndPersistSenderRepair(ConfigMapper.toDomain(sender)) }
            .let { ArrayList(it) }
        downstream.emit(senders)
    }
}
