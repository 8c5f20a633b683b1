/*
 * Wraps a source flow so each collection subscribes to it through a new SenderSanitizingCollector,
 * and collectors receive only sanitized sender lists.
 */
package io.github.dalbetor.relay.ui.sender

import io.github.dalbetor.relay.engine.model.Sender

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SenderSanitizingFlow(
    private val sourceFlow: Flow<List<Sender>>,
) : Flow<List<Sender>> {
    override suspend fun collect(collector: FlowCollector<List<Sender>>) {
        sourceFlow.collect(SenderSanitizingCollector(collector))
    }
}
