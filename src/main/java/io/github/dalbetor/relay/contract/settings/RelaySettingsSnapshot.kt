/*
 * Serializable value holding both relay settings; each field is required and has no default.
 */
package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

@Serializable
data class RelaySettingsSnapshot(
    val relayFeaturesEnabled: Boolean,
    val smsForwardDedupWindowSec: Int,
)
