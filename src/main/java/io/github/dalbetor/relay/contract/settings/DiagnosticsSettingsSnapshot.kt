package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

/**
 * The diagnostics group: keep-alive, root DB catch-up and force-stop recovery options, the
 * verbose log switch and how many days the runtime log keeps.
 */
@Serializable
data class DiagnosticsSettingsSnapshot(
    val keepAliveOomAdj: Boolean,
    val keepAliveAntiKill: Boolean,
    val keepAliveStandbyBypass: Boolean,
    val keepAliveDozeBypass: Boolean,
    val keepAliveAccessibilityHeartbeat: Boolean,
    val keepAliveDedicatedService: Boolean,
    val rootDbCatchupEnabled: Boolean,
    val rootDbCatchupIntervalMin: Int,
    val rootDbCatchupWriteback: Boolean,
    val forceStopRecoveryEnabled: Boolean,
    val forceStopRecoveryRelaunchOnceEnabled: Boolean,
    val verboseLogEnabled: Boolean,
    val runtimeLogRetentionDays: Int,
)
