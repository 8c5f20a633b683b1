/*
 * Serializable route holding only an origin tag, which defaults to "advanced" when omitted.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data class AppRoutingRoute(
    val origin: String = "advanced",
)
