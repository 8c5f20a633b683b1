/*
 * Serializable snapshot of auto-update settings: enabled flag, Wi-Fi-only flag and an ignored
 * GitHub version string.
 */
package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

@Serializable
data class AutoUpdateSettingsSnapshot(
    val enabled: Boolean,
    val wifiOnly: Boolean,
    val ignoredGithubVersion: String
)
