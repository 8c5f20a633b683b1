/*
 * Serializable route arguments: the sender's id and an origin that defaults to "advanced" when
 * omitted.
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data class SenderForwardFilterRoute(
    val senderId: Long,
    val origin: String = "advanced",
)
