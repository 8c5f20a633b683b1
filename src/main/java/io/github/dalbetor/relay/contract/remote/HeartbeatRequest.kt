/*
 * Serializable payload carrying the app version, local addresses and a map of named boolean
 * capability flags.
 */
package io.github.dalbetor.relay.contract.remote

import kotlinx.serialization.Serializable

@Serializable
data class HeartbeatRequest(
    val appVersion: String,
    val localAddresses: List<String>,
    val capabilities: Map<String, Boolean>
)
