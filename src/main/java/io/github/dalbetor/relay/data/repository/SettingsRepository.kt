package io.github.dalbetor.relay.data.repository

import android.content.Context
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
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
import io.github.dalbetor.relay.domain.system.ForwardKeepAliveService
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.VerificationSettingsUpdate
import io.github.dalbetor.smscode.runtime.common.prefs.CodeNotificationOwner
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceChange
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceChangeSet

/**
 * SettingsPreferencesRepository over PreferenceDataSource: each group is read key by key, and an
 * update goes out as one change set so its fields are stored together.
 */
class SettingsRepository(
    private val context: Context,
    private val preferences: PreferenceDataSource,
) : SettingsPreferencesRepository {

    override suspend fun getGeneralSettings(): GeneralSettingsSnapshot = GeneralSettingsSnapshot(
        moduleEnabled = preferences.getBoolean(KEY_MODULE_ENABLED, true),
        accordionMode = preferences.getBoolean(KEY_ACCORDION_MODE, true),
    )

    override suspend fun updateGeneralSettings(update: GeneralSettingsUpdate): GeneralSettingsSnapshot {
        store {
            update.moduleEnabled?.let { add(PreferenceChange.PutBoolean(KEY_MODULE_ENABLED, it)) }
            update.accordionMode?.let { add(PreferenceChange.PutBoolean(KEY_ACCORDION_MODE, it)) }
        }
        return getGeneralSettings()
    }

    override suspend fun getRelaySettings(): RelaySettingsSnapshot = RelaySettingsSnapshot(
        relayFeaturesEnabled = preferences.getBoolean(KEY_RELAY_FEATURES_ENABLED, true),
        smsForwardDedupWindowSec = preferences.getString(KEY_SMS_FORWARD_DEDUP_WINDOW_SEC, "")
            .toIntOrNull() ?: DEFAULT_SMS_FORWARD_DEDUP_WINDOW_SEC,
    )

    override suspend fun updateRelaySettings(update: RelaySettingsUpdate): RelaySettingsSnapshot {
        store {
            update.relayFeaturesEnabled?.let { add(PreferenceChange.PutBoolean(KEY_RELAY_FEATURES_ENABLED, it)) }
            // Kept as text: the restore registry brings back any key outside its Int list as a String.
            update.smsForwardDedupWindowSec?.let {
                add(PreferenceChange.PutString(KEY_SMS_FORWARD_DEDUP_WINDOW_SEC, it.toString()))
            }
        }
        return getRelaySettings()
    }

    override suspend fun getVerificationSettings(): VerificationSettingsSnapshot = with(VerificationPreferenceSpecs) {
        VerificationSettingsSnapshot(
            enabled = preferences.getBoolean(featuresEnabled.key, featuresEnabled.defaultValue),
            copyToClipboard = preferences.getBoolean(copyToClipboard.key, copyToClipboard.defaultValue),
            showToast = preferences.getBoolean(showToast.key, showToast.defaultValue),
            showCodeNotification = preferences.getBoolean(showCodeNotification.key, showCodeNotification.defaultValue),
            autoCancelNotification = preferences.getBoolean(autoCancelNotification.key, autoCancelNotification.defaultValue),
            notificationRetentionTime = preferences.getString(notificationRetentionTime.key, notificationRetentionTime.defaultValue),
            relayKeywords = preferences.getString(relayKeywords.key, relayKeywords.defaultValue),
            blockSms = preferences.getBoolean(blockSms.key, blockSms.defaultValue),
            markAsRead = preferences.getBoolean(markAsRead.key, markAsRead.defaultValue),
            deleteSms = preferences.getBoolean(deleteSms.key, deleteSms.defaultValue),
            codeNotificationOwner = CodeNotificationOwner.normalize(
                preferences.getString(codeNotificationOwner.key, codeNotificationOwner.defaultValue),
            ),
            autoInputEnabled = preferences.getBoolean(autoInputEnabled.key, autoInputEnabled.defaultValue),
            autoConfirmIntegerValue = preferences.getString(autoInputDelayMs.key, autoInputDelayMs.defaultValue),
            autoConfirmIntegerFallbackValue = preferences.getString(autoInputIntervalMs.key, autoInputIntervalMs.defaultValue),
            autoEnterEnabled = preferences.getBoolean(autoEnterEnabled.key, autoEnterEnabled.defaultValue),
            deduplicateSms = preferences.getBoolean(deduplicateSms.key, deduplicateSms.defaultValue),
            recordCodes = preferences.getBoolean(recordCodes.key, recordCodes.defaultValue),
        )
    }

    override suspend fun updateVerificationSettings(update: VerificationSettingsUpdate): VerificationSettingsSnapshot {
        store {
            with(VerificationPreferenceSpecs) {
                putBoolean(featuresEnabled.key, update.enabled)
                putBoolean(copyToClipboard.key, update.copyToClipboard)
                putBoolean(showToast.key, update.showToast)
                putBoolean(showCodeNotification.key, update.showCodeNotification)
                putBoolean(autoCancelNotification.key, update.autoCancelNotification)
                putString(notificationRetentionTime.key, update.notificationRetentionTime)
                putString(relayKeywords.key, update.relayKeywords)
                putBoolean(blockSms.key, update.blockSms)
                putBoolean(markAsRead.key, update.markAsRead)
                putBoolean(deleteSms.key, update.deleteSms)
                putString(codeNotificationOwner.key, update.codeNotificationOwner)
                putBoolean(autoInputEnabled.key, update.autoInputEnabled)
                putString(autoInputDelayMs.key, update.autoConfirmIntegerValue)
                putString(autoInputIntervalMs.key, update.autoConfirmIntegerFallbackValue)
                putBoolean(autoEnterEnabled.key, update.autoEnterEnabled)
                putBoolean(deduplicateSms.key, update.deduplicateSms)
                putBoolean(recordCodes.key, update.recordCodes)
            }
        }
        return getVerificationSettings()
    }

    override suspend fun getMessageTypeGates(): MessageTypeGateSnapshot {
        val (code, plain, app, call) = readGates(MESSAGE_TYPE_GATE_PREFIX)
        return MessageTypeGateSnapshot(code, plain, app, call)
    }

    override suspend fun updateMessageTypeGates(update: MessageTypeGateUpdate): MessageTypeGateSnapshot {
        with(update) { storeGates(MESSAGE_TYPE_GATE_PREFIX, smsCodeEnabled, smsPlainEnabled, appNotifyEnabled, callNotifyEnabled) }
        return getMessageTypeGates()
    }

    override suspend fun getForwardTypeGates(): ForwardTypeGateSnapshot {
        val (code, plain, app, call) = readGates(FORWARD_TYPE_GATE_PREFIX)
        return ForwardTypeGateSnapshot(code, plain, app, call)
    }

    override suspend fun updateForwardTypeGates(update: ForwardTypeGateUpdate): ForwardTypeGateSnapshot {
        with(update) { storeGates(FORWARD_TYPE_GATE_PREFIX, smsCodeEnabled, smsPlainEnabled, appNotifyEnabled, callNotifyEnabled) }
        return getForwardTypeGates()
    }

    /** The gates of one group, in GATE_TYPES order; a gate never set is on. */
    private suspend fun readGates(prefix: String): List<Boolean> =
        GATE_TYPES.map { preferences.getBoolean("${prefix}_${it}_enabled", true) }

    private suspend fun storeGates(prefix: String, vararg values: Boolean?) = store {
        GATE_TYPES.zip(values).forEach { (type, value) -> putBoolean("${prefix}_${type}_enabled", value) }
    }

    override suspend fun getSpecialAlertSettings(): SpecialAlertSettingsSnapshot = SpecialAlertSettingsSnapshot(
        lowBatteryReminderEnabled = preferences.getBoolean(KEY_LOW_BATTERY_ENABLED, false),
        lowBatteryThreshold = preferences.getInt(KEY_LOW_BATTERY_THRESHOLD, DEFAULT_LOW_BATTERY_THRESHOLD),
        lowBatteryChannelId = preferences.getString(KEY_LOW_BATTERY_CHANNEL, ""),
        fullBatteryReminderEnabled = preferences.getBoolean(KEY_FULL_BATTERY_ENABLED, false),
        fullBatteryChannelId = preferences.getString(KEY_FULL_BATTERY_CHANNEL, ""),
        chargingChangeReminderEnabled = preferences.getBoolean(KEY_CHARGING_CHANGE_ENABLED, false),
        chargingChangeChannelId = preferences.getString(KEY_CHARGING_CHANGE_CHANNEL, ""),
        callAlertLocalEnabled = preferences.getBoolean(KEY_CALL_ALERT_LOCAL_ENABLED, false),
        callAlertChannelId = preferences.getString(KEY_CALL_ALERT_CHANNEL, ""),
        smsKeywordEnabled = preferences.getBoolean(KEY_SMS_KEYWORD_ENABLED, false),
        smsKeywordNotificationEnabled = preferences.getBoolean(KEY_SMS_KEYWORD_NOTIFICATION, false),
        smsKeywordSoundEnabled = preferences.getBoolean(KEY_SMS_KEYWORD_SOUND, false),
        smsKeywordVibrateEnabled = preferences.getBoolean(KEY_SMS_KEYWORD_VIBRATE, false),
        smsKeywordKeywords = preferences.getString(KEY_SMS_KEYWORD_KEYWORDS, ""),
        appKeywordEnabled = preferences.getBoolean(KEY_APP_KEYWORD_ENABLED, false),
        appKeywordNotificationEnabled = preferences.getBoolean(KEY_APP_KEYWORD_NOTIFICATION, false),
        appKeywordSoundEnabled = preferences.getBoolean(KEY_APP_KEYWORD_SOUND, false),
        appKeywordVibrateEnabled = preferences.getBoolean(KEY_APP_KEYWORD_VIBRATE, false),
        appKeywordKeywords = preferences.getString(KEY_APP_KEYWORD_KEYWORDS, ""),
    )

    override suspend fun updateSpecialAlertSettings(update: SpecialAlertSettingsUpdate): SpecialAlertSettingsSnapshot {
        store {
            putBoolean(KEY_LOW_BATTERY_ENABLED, update.lowBatteryReminderEnabled)
            update.lowBatteryThreshold?.let { add(PreferenceChange.PutInt(KEY_LOW_BATTERY_THRESHOLD, it)) }
            putString(KEY_LOW_BATTERY_CHANNEL, update.lowBatteryChannelId)
            putBoolean(KEY_FULL_BATTERY_ENABLED, update.fullBatteryReminderEnabled)
            putString(KEY_FULL_BATTERY_CHANNEL, update.fullBatteryChannelId)
            putBoolean(KEY_CHARGING_CHANGE_ENABLED, update.chargingChangeReminderEnabled)
            putString(KEY_CHARGING_CHANGE_CHANNEL, update.chargingChangeChannelId)
            putBoolean(KEY_CALL_ALERT_LOCAL_ENABLED, update.callAlertLocalEnabled)
            putString(KEY_CALL_ALERT_CHANNEL, update.callAlertChannelId)
            putBoolean(KEY_SMS_KEYWORD_ENABLED, update.smsKeywordEnabled)
            putBoolean(KEY_SMS_KEYWORD_NOTIFICATION, update.smsKeywordNotificationEnabled)
            putBoolean(KEY_SMS_KEYWORD_SOUND, update.smsKeywordSoundEnabled)
            putBoolean(KEY_SMS_KEYWORD_VIBRATE, update.smsKeywordVibrateEnabled)
            putString(KEY_SMS_KEYWORD_KEYWORDS, update.smsKeywordKeywords)
            putBoolean(KEY_APP_KEYWORD_ENABLED, update.appKeywordEnabled)
            putBoolean(KEY_APP_KEYWORD_NOTIFICATION, update.appKeywordNotificationEnabled)
            putBoolean(KEY_APP_KEYWORD_SOUND, update.appKeywordSoundEnabled)
            putBoolean(KEY_APP_KEYWORD_VIBRATE, update.appKeywordVibrateEnabled)
            putString(KEY_APP_KEYWORD_KEYWORDS, update.appKeywordKeywords)
        }
        return getSpecialAlertSettings()
    }

    override suspend fun clearBatteryReminderRuntimeFlags(
        clearLow: Boolean,
        clearFull: Boolean,
        clearCharging: Boolean,
    ) {
        store {
            if (clearLow) add(PreferenceChange.Remove(KEY_LOW_BATTERY_NOTIFIED))
            if (clearFull) add(PreferenceChange.Remove(KEY_FULL_BATTERY_NOTIFIED))
            if (clearCharging) add(PreferenceChange.Remove(KEY_LAST_CHARGING_STATE))
        }
    }

    override suspend fun getDiagnosticsSettings(): DiagnosticsSettingsSnapshot = DiagnosticsSettingsSnapshot(
        keepAliveOomAdj = preferences.getBoolean(KEY_KEEPALIVE_OOM_ADJ, false),
        keepAliveAntiKill = preferences.getBoolean(KEY_KEEPALIVE_ANTI_KILL, false),
        keepAliveStandbyBypass = preferences.getBoolean(KEY_KEEPALIVE_STANDBY_BYPASS, false),
        keepAliveDozeBypass = preferences.getBoolean(KEY_KEEPALIVE_DOZE_BYPASS, false),
        keepAliveAccessibilityHeartbeat = preferences.getBoolean(KEY_KEEPALIVE_ACCESSIBILITY_HEARTBEAT, false),
        keepAliveDedicatedService = preferences.getBoolean(KEY_KEEPALIVE_DEDICATED_SERVICE, false),
        rootDbCatchupEnabled = preferences.getBoolean(KEY_ROOT_DB_CATCHUP_ENABLED, false),
        rootDbCatchupIntervalMin = preferences.getString(KEY_ROOT_DB_CATCHUP_INTERVAL_MIN, "5").toIntOrNull() ?: 5,
        rootDbCatchupWriteback = preferences.getBoolean(KEY_ROOT_DB_CATCHUP_WRITEBACK, false),
        forceStopRecoveryEnabled = preferences.getBoolean(KEY_FORCE_STOP_RECOVERY, false),
        forceStopRecoveryRelaunchOnceEnabled = preferences.getBoolean(KEY_FORCE_STOP_RECOVERY_RELAUNCH_ONCE, false),
        verboseLogEnabled = preferences.getBoolean(KEY_VERBOSE_LOG, false),
        runtimeLogRetentionDays = preferences.getInt(KEY_RUNTIME_LOG_RETENTION_DAYS, DEFAULT_RUNTIME_LOG_RETENTION_DAYS),
    )

    override suspend fun setKeepAliveOomAdj(enabled: Boolean) = preferences.setBoolean(KEY_KEEPALIVE_OOM_ADJ, enabled)

    override suspend fun setKeepAliveAntiKill(enabled: Boolean) = preferences.setBoolean(KEY_KEEPALIVE_ANTI_KILL, enabled)

    override suspend fun setKeepAliveStandbyBypass(enabled: Boolean) = preferences.setBoolean(KEY_KEEPALIVE_STANDBY_BYPASS, enabled)

    override suspend fun setKeepAliveDozeBypass(enabled: Boolean) = preferences.setBoolean(KEY_KEEPALIVE_DOZE_BYPASS, enabled)

    override suspend fun setKeepAliveAccessibilityHeartbeat(enabled: Boolean) =
        preferences.setBoolean(KEY_KEEPALIVE_ACCESSIBILITY_HEARTBEAT, enabled)

    override suspend fun setKeepAliveDedicatedService(enabled: Boolean) {
        preferences.setBoolean(KEY_KEEPALIVE_DEDICATED_SERVICE, enabled)
        ForwardKeepAliveService.sync(context, enabled)
    }

    override suspend fun setRootDbCatchupEnabled(enabled: Boolean) = preferences.setBoolean(KEY_ROOT_DB_CATCHUP_ENABLED, enabled)

    override suspend fun setRootDbCatchupIntervalMin(minutes: Int) =
        preferences.setString(KEY_ROOT_DB_CATCHUP_INTERVAL_MIN, minutes.toString())

    override suspend fun setRootDbCatchupWriteback(enabled: Boolean) = preferences.setBoolean(KEY_ROOT_DB_CATCHUP_WRITEBACK, enabled)

    override suspend fun setForceStopRecoveryEnabled(enabled: Boolean) = preferences.setBoolean(KEY_FORCE_STOP_RECOVERY, enabled)

    override suspend fun setForceStopRelaunchOnce(enabled: Boolean) =
        preferences.setBoolean(KEY_FORCE_STOP_RECOVERY_RELAUNCH_ONCE, enabled)

    override suspend fun getOverviewSettings(): OverviewSettingsSnapshot = OverviewSettingsSnapshot(
        cardOrder = readList(KEY_OVERVIEW_CARD_ORDER),
        enabledCardIds = readList(KEY_OVERVIEW_ENABLED_CARDS)?.toSet(),
        chartType = preferences.getString(KEY_OVERVIEW_CHART_TYPE, NOT_STORED).takeIf { it != NOT_STORED },
        chartWindow = preferences.getString(KEY_OVERVIEW_CHART_WINDOW, NOT_STORED).takeIf { it != NOT_STORED },
    )

    override suspend fun updateOverviewSettings(update: OverviewSettingsUpdate): OverviewSettingsSnapshot {
        store {
            putString(KEY_OVERVIEW_CARD_ORDER, update.cardOrder?.joinToString(LIST_SEPARATOR))
            putString(KEY_OVERVIEW_ENABLED_CARDS, update.enabledCardIds?.joinToString(LIST_SEPARATOR))
            putString(KEY_OVERVIEW_CHART_TYPE, update.chartType)
            putString(KEY_OVERVIEW_CHART_WINDOW, update.chartWindow)
        }
        return getOverviewSettings()
    }

    private suspend fun readList(key: String): List<String>? {
        val stored = preferences.getString(key, NOT_STORED)
        if (stored == NOT_STORED) return null
        return stored.split(LIST_SEPARATOR).filter { it.isNotEmpty() }
    }

    override suspend fun isPrivacyPolicyAccepted(): Boolean =
        preferences.getBoolean(KEY_PRIVACY_POLICY_ACCEPTED, false)

    override suspend fun setPrivacyPolicyAccepted(accepted: Boolean) {
        store { add(PreferenceChange.PutBoolean(KEY_PRIVACY_POLICY_ACCEPTED, accepted)) }
    }

    override suspend fun setAccordionMode(enabled: Boolean) {
        updateGeneralSettings(GeneralSettingsUpdate(accordionMode = enabled))
    }

    override suspend fun setAnimationsEnabled(enabled: Boolean) = putBoolean(KEY_ANIMATIONS_ENABLED, enabled)

    override suspend fun setRelayEnabled(enabled: Boolean) {
        updateRelaySettings(RelaySettingsUpdate(relayFeaturesEnabled = enabled))
    }

    override suspend fun setVerboseLogEnabled(enabled: Boolean) = putBoolean(KEY_VERBOSE_LOG, enabled)

    override suspend fun setRuntimeLogRetentionDays(days: Int) {
        store { add(PreferenceChange.PutInt(KEY_RUNTIME_LOG_RETENTION_DAYS, days)) }
    }

    override suspend fun setDynamicLogEnabled(enabled: Boolean) = putBoolean(KEY_DYNAMIC_LOG_ENABLED, enabled)

    override suspend fun setPersistLogEnabled(enabled: Boolean) = putBoolean(KEY_PERSIST_LOG_ENABLED, enabled)

    override suspend fun setCrashReportEnabled(enabled: Boolean) = putBoolean(KEY_CRASH_REPORT_ENABLED, enabled)

    override suspend fun getAutoUpdateSettings(): AutoUpdateSettingsSnapshot = AutoUpdateSettingsSnapshot(
        enabled = preferences.getBoolean(KEY_AUTO_UPDATE_ON_START, false),
        wifiOnly = preferences.getBoolean(KEY_AUTO_UPDATE_WIFI_ONLY, true),
        ignoredGithubVersion = preferences.getString(KEY_IGNORED_GITHUB_VERSION, ""),
    )

    override suspend fun setAutoUpdateOnStart(enabled: Boolean) = putBoolean(KEY_AUTO_UPDATE_ON_START, enabled)

    override suspend fun setAutoUpdateWifiOnly(enabled: Boolean) = putBoolean(KEY_AUTO_UPDATE_WIFI_ONLY, enabled)

    override suspend fun setIgnoredGithubVersion(versionName: String) {
        store { add(PreferenceChange.PutString(KEY_IGNORED_GITHUB_VERSION, versionName)) }
    }

    private suspend fun putBoolean(key: String, value: Boolean) {
        store { add(PreferenceChange.PutBoolean(key, value)) }
    }

    private fun MutableList<PreferenceChange>.putBoolean(key: String, value: Boolean?) {
        if (value != null) add(PreferenceChange.PutBoolean(key, value))
    }

    private fun MutableList<PreferenceChange>.putString(key: String, value: String?) {
        if (value != null) add(PreferenceChange.PutString(key, value))
    }

    private suspend fun store(build: MutableList<PreferenceChange>.() -> Unit) {
        val changes = mutableListOf<PreferenceChange>().apply(build)
        if (changes.isNotEmpty()) preferences.persist(PreferenceChangeSet(changes))
    }

    companion object {
        const val KEY_MODULE_ENABLED = "pref_enable"
        const val KEY_ACCORDION_MODE = "pref_settings_accordion_mode"
        const val KEY_PRIVACY_POLICY_ACCEPTED = "pref_privacy_policy_accepted"
        const val KEY_RELAY_FEATURES_ENABLED = "pref_relay_features_enabled"
        const val KEY_SMS_FORWARD_DEDUP_WINDOW_SEC = "pref_sms_forward_dedup_window_sec"
        const val KEY_ANIMATIONS_ENABLED = "pref_animations_enabled"
        const val KEY_VERBOSE_LOG = "pref_verbose_log_mode"
        const val KEY_RUNTIME_LOG_RETENTION_DAYS = "pref_runtime_log_retention_days"
        const val DEFAULT_RUNTIME_LOG_RETENTION_DAYS = 7
        const val KEY_DYNAMIC_LOG_ENABLED = "pref_dynamic_log_enabled"
        const val KEY_PERSIST_LOG_ENABLED = "pref_persist_log_enabled"
        const val KEY_CRASH_REPORT_ENABLED = "pref_crash_report_enabled"
        const val DEFAULT_SMS_FORWARD_DEDUP_WINDOW_SEC = 60
        const val MESSAGE_TYPE_GATE_PREFIX = "pref_msg_type"
        const val FORWARD_TYPE_GATE_PREFIX = "pref_forward"
        private val GATE_TYPES = listOf("sms_code", "sms_plain", "app_notify", "call_notify")

        const val KEY_LOW_BATTERY_ENABLED = "pref_low_battery_reminder_enable"
        const val KEY_LOW_BATTERY_THRESHOLD = "pref_low_battery_threshold"
        const val DEFAULT_LOW_BATTERY_THRESHOLD = 20
        const val KEY_LOW_BATTERY_CHANNEL = "pref_low_battery_channel_id"
        const val KEY_FULL_BATTERY_ENABLED = "pref_full_battery_reminder_enable"
        const val KEY_FULL_BATTERY_CHANNEL = "pref_full_battery_channel_id"
        const val KEY_CHARGING_CHANGE_ENABLED = "pref_charging_change_reminder_enable"
        const val KEY_CHARGING_CHANGE_CHANNEL = "pref_charging_change_channel_id"
        const val KEY_CALL_ALERT_LOCAL_ENABLED = "pref_call_alert_local_enabled"
        const val KEY_CALL_ALERT_CHANNEL = "pref_call_alert_channel_id"
        const val KEY_SMS_KEYWORD_ENABLED = "pref_sms_keyword_alert_enabled"
        const val KEY_SMS_KEYWORD_NOTIFICATION = "pref_sms_keyword_alert_notification"
        const val KEY_SMS_KEYWORD_SOUND = "pref_sms_keyword_alert_sound"
        const val KEY_SMS_KEYWORD_VIBRATE = "pref_sms_keyword_alert_vibrate"
        const val KEY_SMS_KEYWORD_KEYWORDS = "pref_sms_keyword_alert_keywords"
        const val KEY_APP_KEYWORD_ENABLED = "pref_app_keyword_alert_enabled"
        const val KEY_APP_KEYWORD_NOTIFICATION = "pref_app_keyword_alert_notification"
        const val KEY_APP_KEYWORD_SOUND = "pref_app_keyword_alert_sound"
        const val KEY_APP_KEYWORD_VIBRATE = "pref_app_keyword_alert_vibrate"
        const val KEY_APP_KEYWORD_KEYWORDS = "pref_app_keyword_alert_keywords"

        const val KEY_KEEPALIVE_OOM_ADJ = "pref_keepalive_oom_adj"
        const val KEY_KEEPALIVE_ANTI_KILL = "pref_keepalive_anti_kill"
        const val KEY_KEEPALIVE_STANDBY_BYPASS = "pref_keepalive_standby_bypass"
        const val KEY_KEEPALIVE_DOZE_BYPASS = "pref_keepalive_doze_bypass"
        const val KEY_KEEPALIVE_ACCESSIBILITY_HEARTBEAT = "pref_keepalive_accessibility_heartbeat"
        const val KEY_KEEPALIVE_DEDICATED_SERVICE = "pref_keepalive_dedicated_service"
        const val KEY_ROOT_DB_CATCHUP_ENABLED = "pref_root_db_catchup_enable"
        const val KEY_ROOT_DB_CATCHUP_INTERVAL_MIN = "pref_root_db_catchup_interval_min"
        const val KEY_ROOT_DB_CATCHUP_WRITEBACK = "pref_root_db_catchup_writeback"
        const val KEY_FORCE_STOP_RECOVERY = "pref_force_stop_recovery"
        const val KEY_FORCE_STOP_RECOVERY_RELAUNCH_ONCE = "pref_force_stop_recovery_relaunch_once"

        const val KEY_AUTO_UPDATE_ON_START = "pref_auto_update_on_start"
        const val KEY_AUTO_UPDATE_WIFI_ONLY = "pref_auto_update_wifi_only"
        const val KEY_IGNORED_GITHUB_VERSION = "pref_ignored_github_version"

        const val KEY_OVERVIEW_CARD_ORDER = "pref_overview_card_order"
        const val KEY_OVERVIEW_ENABLED_CARDS = "pref_overview_enabled_cards"
        const val KEY_OVERVIEW_CHART_TYPE = "pref_overview_chart_type"
        const val KEY_OVERVIEW_CHART_WINDOW = "pref_overview_chart_window"
        private const val LIST_SEPARATOR = ","
        private const val NOT_STORED = "\u0000"

        // Runtime state of the battery reminders, not settings.
        const val KEY_LOW_BATTERY_NOTIFIED = "internal_low_battery_notified"
        const val KEY_FULL_BATTERY_NOTIFIED = "internal_full_battery_notified"
        const val KEY_LAST_CHARGING_STATE = "internal_last_charging_state"
    }
}
