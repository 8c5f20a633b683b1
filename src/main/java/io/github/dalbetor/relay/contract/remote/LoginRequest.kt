/*
 * Holds a username and password pair that kotlinx.serialization can encode and decode.
 */
package io.github.dalbetor.relay.contract.remote

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val username: String,
    val password: String
)
