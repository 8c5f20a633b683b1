/*
 * Declares the suspend API for the app's settings groups. Most groups come as snapshot and update
 * pairs: an update's null fields leave stored values alone, and the call returns the whole group
 * as stored. The diagnostics, logging, privacy, UI and auto-update switches are single-value
 * setters instead, each writing one preference without returning anything. Diagnostics and
 * auto-update are read back through their own getters.
 */
package io.github.dalbetor.relay.contract.repository

import io.github.dalbetor.relay.contract.settings.AutoUpdateSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.ForwardTypeGateSnapshot
import io.github.dalbetor.relay.contract.settings.ForwardTypeGateUpdate
import io.github.dalbetor.relay.contract.settings.GeneralSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.GeneralSettingsUpdate
import io.github.dalbetor.relay.contract.settings.MessageTypeGateSnapshot
import io.github.dalbetor.relay.contract.settings.MessageTypeGateUpdate
import io.github.dalbetor.relay.contract.settings.OverviewSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.OverviewSettingsUpdate
import io.github.dalbetor.relay.contract.settings.RelaySettingsSnapshot
import io.github.dalbetor.relay.contract.settings.RelaySettingsUpdate
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.VerificationSettingsUpdate

/**
 * Grouped settings read from and written to the app's preference store. Each update stores the
 * non-null fields together and returns the group as stored afterwards.
 */
interface SettingsPreferencesRepository {
    suspend fun getGeneralSettings(): GeneralSettingsSnapshot

    /**
     * Because only non-null fields are stored, an all-null update changes nothing and simply
     * returns the current group.
     */
    suspend fun updateGeneralSettings(update: GeneralSettingsUpdate): GeneralSettingsSnapshot

    suspend fun getRelaySettings(): RelaySettingsSnapshot

    suspend fun updateRelaySettings(update: RelaySettingsUpdate): RelaySettingsSnapshot

    /** Which message types senders take. */
    suspend fun getMessageTypeGates(): MessageTypeGateSnapshot

    suspend fun updateMessageTypeGates(update: MessageTypeGateUpdate): MessageTypeGateSnapshot

    /** Which message types are forwarded at all. */
    suspend fun getForwardTypeGates(): ForwardTypeGateSnapshot

    suspend fun updateForwardTypeGates(update: ForwardTypeGateUpdate): ForwardTypeGateSnapshot

    suspend fun getSpecialAlertSettings(): SpecialAlertSettingsSnapshot

    /**
     * Channel ids are sender ids as text, and "" means no channel is chosen.
     */
    suspend fun updateSpecialAlertSettings(update: SpecialAlertSettingsUpdate): SpecialAlertSettingsSnapshot

    /** Forgets which battery states were already reported, for the reminders named. */
    suspend fun clearBatteryReminderRuntimeFlags(
        clearLow: Boolean = false,
        clearFull: Boolean = false,
        clearCharging: Boolean = false,
    )

    /**
     * The diagnostics group has no update type; each of its fields is written through one of the
     * setters that follow.
     */
    suspend fun getDiagnosticsSettings(): DiagnosticsSettingsSnapshot

    /**
     * Each keep-alive setter writes the same-named keepAlive field of DiagnosticsSettingsSnapshot.
     */
    suspend fun setKeepAliveOomAdj(enabled: Boolean)

    suspend fun setKeepAliveAntiKill(enabled: Boolean)

    suspend fun setKeepAliveStandbyBypass(enabled: Boolean)

    suspend fun setKeepAliveDozeBypass(enabled: Boolean)

    suspend fun setKeepAliveAccessibilityHeartbeat(enabled: Boolean)

    /** Also starts or stops the dedicated keep-alive service. */
    suspend fun setKeepAliveDedicatedService(enabled: Boolean)

    suspend fun setRootDbCatchupEnabled(enabled: Boolean)

    suspend fun setRootDbCatchupIntervalMin(minutes: Int)

    suspend fun setRootDbCatchupWriteback(enabled: Boolean)

    suspend fun setForceStopRecoveryEnabled(enabled: Boolean)

    /**
     * Read back as forceStopRecoveryRelaunchOnceEnabled, unlike the other diagnostics setters,
     * whose names match their snapshot fields.
     */
    suspend fun setForceStopRelaunchOnce(enabled: Boolean)
    suspend fun getVerificationSettings(): VerificationSettingsSnapshot

    suspend fun updateVerificationSettings(update: VerificationSettingsUpdate): VerificationSettingsSnapshot

    suspend fun getOverviewSettings(): OverviewSettingsSnapshot

    suspend fun updateOverviewSettings(update: OverviewSettingsUpdate): OverviewSettingsSnapshot

    suspend fun isPrivacyPolicyAccepted(): Boolean

    suspend fun setPrivacyPolicyAccepted(accepted: Boolean)

    /**
     * Writes the same flag as GeneralSettingsSnapshot.accordionMode without building an update
     * object.
     */
    suspend fun setAccordionMode(enabled: Boolean)

    suspend fun setAnimationsEnabled(enabled: Boolean)

    suspend fun setRelayEnabled(enabled: Boolean)

    /**
     * Read back as verboseLogEnabled in the diagnostics snapshot.
     */
    suspend fun setVerboseLogEnabled(enabled: Boolean)

    /**
     * Read back as runtimeLogRetentionDays in the diagnostics snapshot.
     */
    suspend fun setRuntimeLogRetentionDays(days: Int)

    suspend fun setDynamicLogEnabled(enabled: Boolean)

    suspend fun setPersistLogEnabled(enabled: Boolean)

    suspend fun setCrashReportEnabled(enabled: Boolean)

    suspend fun getAutoUpdateSettings(): AutoUpdateSettingsSnapshot

    suspend fun setAutoUpdateOnStart(enabled: Boolean)

    suspend fun setAutoUpdateWifiOnly(enabled: Boolean)

    /** The release version the automatic update check passes over. */
    suspend fun setIgnoredGithubVersion(versionName: String)
}
