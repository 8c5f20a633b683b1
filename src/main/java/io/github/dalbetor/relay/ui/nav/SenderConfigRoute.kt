/*
 * Serializable route arguments: a sender id, a numeric type, and an origin that defaults to
 * "advanced".
 */
package io.github.dalbetor.relay.ui.nav

import kotlinx.serialization.Serializable

@Serializable
data class SenderConfigRoute(
    val id: Long,
    val type: Int,
    val origin: String = "advanced",
)
