/*
 * Serializable device list payload, where a missing devices field decodes as an empty list.
 */
package io.github.dalbetor.relay.contract.remote

import kotlinx.serialization.Serializable

@Serializable
data class DevicesResponse(
    val devices: List<DeviceItem> = emptyList()
)
