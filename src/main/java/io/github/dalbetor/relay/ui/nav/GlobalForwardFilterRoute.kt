/*
 * Serializable route data with one origin string, which is "advanced" when omitted.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data class GlobalForwardFilterRoute(
    val origin: String = "advanced",
)
