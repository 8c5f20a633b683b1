/*
 * Serializable username and password pair; both fields have no default, so decoding needs both
 * keys.
 */
package io.github.dalbetor.relay.contract.remote

import kotlinx.serialization.Serializable

@Serializable
data class BootstrapAdminRequest(
    val username: String,
    val password: String,
)
