/*
 * Declares where the runtime's figures come from: the current sender configuration, and counts
 * since a start time.
 */
package io.github.dalbetor.relay.engine.service

import io.github.dalbetor.relay.engine.model.RuntimeAnalyticsSnapshot
import io.github.dalbetor.relay.engine.model.SenderConfigurationSnapshot

interface RuntimeAnalyticsProvider {
    suspend fun senderConfigurationSnapshot(): SenderConfigurationSnapshot

    /** Counts everything from fromMs (epoch millis) on. */
    suspend fun snapshot(fromMs: Long): RuntimeAnalyticsSnapshot
}
