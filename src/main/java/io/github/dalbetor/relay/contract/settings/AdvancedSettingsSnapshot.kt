/*
 * Serializable snapshot of advanced settings, holding whether the SMS blacklist is enabled.
 */
package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

@Serializable
data class AdvancedSettingsSnapshot(
    val enableSmsBlacklist: Boolean
)
