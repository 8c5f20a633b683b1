/*
 * Sits between a sender-list flow and its downstream collector, leniently sanitizing each sender
 * before forwarding the list.
 */
package io.github.dalbetor.relay.ui.sender

import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.sender.SenderSettingSanitizer
import io.github.dalbetor.relay.sender.sanitizeSenderLenient

import kotlinx.coroutines.flow.FlowCollector

class SenderSanitizingCollector(
    private val collector: FlowCollector<List<Sender>>,
) : FlowCollector<List<Sender>> {
    override suspend fun emit(value: List<Sender>) {
        // Mapping keeps list order and size, so an empty list is forwarded empty.
        val sanitized = value.map { SenderSettingSanitizer.sanitizeSenderLenient(it) }
        collector.emit(sanitized)
    }
}
