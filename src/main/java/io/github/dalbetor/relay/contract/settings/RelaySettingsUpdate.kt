/*
 * Serializable settings change whose fields are all nullable and default to null when omitted.
 */
package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

@Serializable
data class RelaySettingsUpdate(
    val relayFeaturesEnabled: Boolean? = null,
    val smsForwardDedupWindowSec: Int? = null,
)
