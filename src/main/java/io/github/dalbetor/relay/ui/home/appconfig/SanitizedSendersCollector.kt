/*
 * Rewrites each emitted sender list by passing every sender through
 * SenderSettingSanitizer.sanitizeSenderLenient, then emits the result downstream.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.relay.sender.SenderSettingSanitizer
import io.github.dalbetor.relay.sender.sanitizeSenderLenient

import kotlinx.coroutines.flow.FlowCollector

internal class SanitizedSendersCollector(
    private val downstream: FlowCollector<List<Sender>>,
) : FlowCollector<List<Sender>> {
    override suspend fun emit(value: List<Sender>) {
        // map keeps the order and size of the list, so each sanitized sender sits at its input's
        // position.
        downstream.emit(value.map { SenderSettingSanitizer.sanitizeSenderLenient(it) })
    }
}
