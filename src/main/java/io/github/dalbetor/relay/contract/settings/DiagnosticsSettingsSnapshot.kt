package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

/**
 * The diagnostics group as the Settings tab reads it: the verbose log switch and how many days the
 * runtime log keeps.
 */
@Serializable
data class DiagnosticsSettingsSnapshot(
    val verboseLogEnabled: Boolean,
    val runtimeLogRetentionDays: Int,
)
