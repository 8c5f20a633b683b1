/*
 * Serializable result with a success flag, user id and username; defaults cover keys missing from
 * input.
 */
package io.github.dalbetor.relay.contract.remote

import kotlinx.serialization.Serializable

@Serializable
data class BootstrapAdminResponse(
    val ok: Boolean = false,
    val userId: Long = 0L,
    val username: String = "",
)
