package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

/**
 * No defaults, so decoding fails unless both flags are present.
 */
@Serializable
data class GeneralSettingsSnapshot(
    val moduleEnabled: Boolean,
    val accordionMode: Boolean,
)
