/*
 * Holds one device's configuration state decoded from JSON: its revision, an untyped mirrored
 * object and queued commands.
 */
package io.github.dalbetor.relay.contract.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Every property has a default, so JSON missing any key still decodes, yielding zero, null, an
 * empty list or an empty string.
 */
@Serializable
data class DeviceConfigStateResponse(
    val deviceId: Long = 0,
    val revision: Long = 0,
    val mirrorContent: JsonObject? = null,
    val pendingCommands: List<DeviceConfigCommandResponse> = emptyList(),
    val updatedAt: String = "",
)
