package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

/**
 * The verification group as the Settings tab reads it: the master switch of the code features.
 */
@Serializable
data class VerificationSettingsSnapshot(
    val enabled: Boolean,
)
