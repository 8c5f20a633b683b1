/*
 * A cold flow adapter: each collect call starts a fresh collection of upstream and turns every
 * emitted list into per-key counts.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class AppNotifyBindingCountFlow(
    private val upstream: Flow<List<Any?>>,
) : Flow<Map<String, Int>> {
    override suspend fun collect(collector: FlowCollector<Map<String, Int>>) {
        upstream.collect(AppNotifyBindingCountCollector(collector))
    }
}
