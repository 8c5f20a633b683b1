package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

/** Navigation route for the relay configuration screen. */
@Serializable
data class RelayConfigRoute(
    val origin: String = "advanced",
)
