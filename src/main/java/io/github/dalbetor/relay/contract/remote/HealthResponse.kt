/*
 * Serializable health payload, where missing fields decode as false and an empty service name.
 */
package io.github.dalbetor.relay.contract.remote

import kotlinx.serialization.Serializable

@Serializable
data class HealthResponse(
    val ok: Boolean = false,
    val service: String = ""
)
