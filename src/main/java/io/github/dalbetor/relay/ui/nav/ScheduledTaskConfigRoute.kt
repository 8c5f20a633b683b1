/*
 * Serializable route carrying a single id, which falls back to 0 when omitted.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data class ScheduledTaskConfigRoute(
    val id: Long = 0L,
)
