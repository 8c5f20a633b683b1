/*
 * Wraps a sender-list flow so each collector receives lists sanitized by
 * SanitizedSendersCollector, and upstream is collected again on every collect call.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import io.github.dalbetor.relay.engine.model.Sender

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SanitizedSendersFlow(
    private val upstream: Flow<List<Sender>>,
) : Flow<List<Sender>> {
    override suspend fun collect(collector: FlowCollector<List<Sender>>) {
        upstream.collect(SanitizedSendersCollector(collector))
    }
}
