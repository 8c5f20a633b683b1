/*
 * Serializable route data holding a sender id, defaulting to 0, and an origin string defaulting to
 * "settings".
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data class RulesRoute(
    val senderId: Long = 0L,
    val origin: String = "settings",
)
