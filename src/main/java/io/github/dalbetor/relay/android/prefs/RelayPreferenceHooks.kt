/*
 * Copies the app's own settings, read through AppPreferencesDataStore, into a SharedPreferences
 * editor supplied by the shared preferences runtime, as the object's AppPreferencesHooks
 * implementation. coerceBoolean filters single boolean values, publishRemoteEntries stages a fixed
 * list of keys with a default for each, and verifyRemoteSync later checks that the staged
 * ipc_token arrived and logs which source PrefsReader could read it from. The ipc_token is made on
 * first use under a mutex and saved back to the local store, so later publishes reuse the same
 * value. publishRemoteEntries only stages values; it never calls apply or commit on the editor.
 */
package io.github.dalbetor.relay.android.prefs

import android.content.Context
import android.content.SharedPreferences
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesHooks
import io.github.dalbetor.smscode.runtime.common.prefs.CodeNotificationOwner
import io.github.dalbetor.xposed.logging.XLog
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * A singleton, so ipcTokenLock below is one mutex shared by every caller in the process.
 */
object RelayPreferenceHooks : AppPreferencesHooks {
    override fun coerceBoolean(key: String, value: Boolean): Boolean {
        // Forces the sensitive debug log flag to false whenever PrefsReader reports it
        // unsupported, whatever value was asked for; every other key, and this key when supported,
        // passes through unchanged. For example, coerceBoolean("pref_sensitive_debug_log_mode",
        // true) returns false when support is missing.
        if (key == "pref_sensitive_debug_log_mode" && !PrefsReader.isSensitiveDebugLogSupported()) {
            return false
        }
        return value
    }

    /**
     * Each entry reads the local store with an inline default, so a key never saved locally is
     * still published with that default rather than left absent. Values keep their stored types:
     * delays, intervals and retention times go over as strings, while the retention day count goes
     * as an Int.
     */
    override suspend fun publishRemoteEntries(context: Context, editor: SharedPreferences.Editor) {
        editor.putBoolean("pref_enable", AppPreferencesDataStore.getBoolean(context, "pref_enable", true))
        editor.putBoolean(
            "mobile_entitlement_automation_allowed",
            AppPreferencesDataStore.getBoolean(context, "mobile_entitlement_automation_allowed", false)
        )
        // The entitlement token is copied as a plain string, empty when nothing is stored.
        editor.putString(
            "entitlement_token",
            AppPreferencesDataStore.getString(context, "entitlement_token", "")
        )
        editor.putBoolean(
            "pref_settings_accordion_mode",
            AppPreferencesDataStore.getBoolean(context, "pref_settings_accordion_mode", true)
        )
        editor.putBoolean(
            "pref_verbose_log_mode",
            AppPreferencesDataStore.getBoolean(context, "pref_verbose_log_mode", false)
        )
        editor.putBoolean(
            "pref_sensitive_debug_log_mode",
            AppPreferencesDataStore.getBoolean(context, "pref_sensitive_debug_log_mode", false)
        )
        // Published as an Int, 7 when nothing is stored locally.
        editor.putInt(
            "pref_runtime_log_retention_days",
            AppPreferencesDataStore.getInt(
                context,
                "pref_runtime_log_retention_days",
                7,
            )
        )

        editor.putBoolean("pref_enable_auto_input_code", AppPreferencesDataStore.getBoolean(context, "pref_enable_auto_input_code", true))
        // Delay and interval are kept and published as strings, "0" and "80" by default; nothing
        // here parses them into numbers.
        editor.putString("pref_auto_input_code_delay_ms", AppPreferencesDataStore.getString(context, "pref_auto_input_code_delay_ms", "0"))
        editor.putString("pref_auto_input_code_interval", AppPreferencesDataStore.getString(context, "pref_auto_input_code_interval", "80"))
        editor.putBoolean("pref_show_toast", AppPreferencesDataStore.getBoolean(context, "pref_show_toast", true))
        editor.putString("pref_smscode_keywords", AppPreferencesDataStore.getString(context, "pref_smscode_keywords", ""))
        editor.putBoolean("pref_mark_as_read", AppPreferencesDataStore.getBoolean(context, "pref_mark_as_read", false))
        editor.putBoolean("pref_delete_sms", AppPreferencesDataStore.getBoolean(context, "pref_delete_sms", false))
        editor.putBoolean("pref_copy_to_clipboard", AppPreferencesDataStore.getBoolean(context, "pref_copy_to_clipboard", false))
        editor.putBoolean("pref_enable_code_records_code", AppPreferencesDataStore.getBoolean(context, "pref_enable_code_records_code", true))
        editor.putBoolean("pref_enable_code_records_plain_sms", AppPreferencesDataStore.getBoolean(context, "pref_enable_code_records_plain_sms", true))
        editor.putBoolean("pref_enable_code_records_app_notify", AppPreferencesDataStore.getBoolean(context, "pref_enable_code_records_app_notify", true))
        editor.putBoolean("pref_enable_code_records_call_notify", AppPreferencesDataStore.getBoolean(context, "pref_enable_code_records_call_notify", true))
        editor.putBoolean("pref_block_sms", AppPreferencesDataStore.getBoolean(context, "pref_block_sms", false))
        editor.putBoolean("pref_show_code_notification", AppPreferencesDataStore.getBoolean(context, "pref_show_code_notification", true))
        // The stored owner, or "phone" when unset, is passed through
        // CodeNotificationOwner.normalize first, so the remote copy holds the normalized form
        // rather than the raw stored text.
        editor.putString(
            "pref_code_notification_owner",
            CodeNotificationOwner.normalize(
                AppPreferencesDataStore.getString(
                    context,
                    "pref_code_notification_owner",
                    "phone",
                ),
            )
        )
        editor.putBoolean("pref_auto_cancel_code_notification", AppPreferencesDataStore.getBoolean(context, "pref_auto_cancel_code_notification", true))
        // The four retention times share the string default "5" and are copied as stored, with no
        // range check.
        editor.putString("pref_notification_retention_time", AppPreferencesDataStore.getString(context, "pref_notification_retention_time", "5"))
        editor.putString("pref_code_notification_retention_time", AppPreferencesDataStore.getString(context, "pref_code_notification_retention_time", "5"))
        editor.putString("pref_app_notify_code_retention_time", AppPreferencesDataStore.getString(context, "pref_app_notify_code_retention_time", "5"))
        editor.putString("pref_call_notify_code_retention_time", AppPreferencesDataStore.getString(context, "pref_call_notify_code_retention_time", "5"))
        editor.putBoolean("pref_deduplicate_sms", AppPreferencesDataStore.getBoolean(context, "pref_deduplicate_sms", true))
        editor.putBoolean("pref_enable_sms_blacklist", AppPreferencesDataStore.getBoolean(context, "pref_enable_sms_blacklist", false))
        // Blacklist numbers, prefixes, regex and content are copied as raw strings, empty by
        // default; no pattern is compiled or checked here.
        editor.putString("pref_sms_blacklist_numbers", AppPreferencesDataStore.getString(context, "pref_sms_blacklist_numbers", ""))
        editor.putString("pref_sms_blacklist_prefixes", AppPreferencesDataStore.getString(context, "pref_sms_blacklist_prefixes", ""))
        editor.putString("pref_sms_blacklist_regex", AppPreferencesDataStore.getString(context, "pref_sms_blacklist_regex", ""))
        editor.putString("pref_sms_blacklist_content", AppPreferencesDataStore.getString(context, "pref_sms_blacklist_content", ""))
        // By default a blacklisted message is deleted (true) but not blocked (false).
        editor.putBoolean("pref_sms_blacklist_action_delete", AppPreferencesDataStore.getBoolean(context, "pref_sms_blacklist_action_delete", true))
        editor.putBoolean("pref_sms_blacklist_action_block", AppPreferencesDataStore.getBoolean(context, "pref_sms_blacklist_action_block", false))
        // Call, SMS and app relay each default to enabled, so all three are on until turned off
        // locally.
        editor.putBoolean("pref_enable_call_relay", AppPreferencesDataStore.getBoolean(context, "pref_enable_call_relay", true))
        editor.putBoolean("pref_enable_sms_relay", AppPreferencesDataStore.getBoolean(context, "pref_enable_sms_relay", true))
        editor.putBoolean("pref_enable_app_relay", AppPreferencesDataStore.getBoolean(context, "pref_enable_app_relay", true))
        editor.putBoolean("pref_enable_auto_enter_code", AppPreferencesDataStore.getBoolean(context, "pref_enable_auto_enter_code", false))
        editor.putString("pref_smscode_keywords_exclude", AppPreferencesDataStore.getString(context, "pref_smscode_keywords_exclude", ""))
        editor.putString("pref_smscode_regex", AppPreferencesDataStore.getString(context, "pref_smscode_regex", ""))
        editor.putString("pref_smscode_regex_exclude", AppPreferencesDataStore.getString(context, "pref_smscode_regex_exclude", ""))
        editor.putBoolean("pref_relay_by_wifi", AppPreferencesDataStore.getBoolean(context, "pref_relay_by_wifi", false))
        editor.putBoolean("pref_relay_by_data", AppPreferencesDataStore.getBoolean(context, "pref_relay_by_data", false))
        editor.putString("pref_relay_test", AppPreferencesDataStore.getString(context, "pref_relay_test", ""))
        editor.putString("pref_relay_keywords", AppPreferencesDataStore.getString(context, "pref_relay_keywords", ""))
        editor.putBoolean("pref_relay_keywords_case_insensitive", AppPreferencesDataStore.getBoolean(context, "pref_relay_keywords_case_insensitive", true))
        editor.putString("pref_relay_keywords_regex", AppPreferencesDataStore.getString(context, "pref_relay_keywords_regex", ""))
        editor.putString(
            "pref_smscode_keywords_blacklist",
            AppPreferencesDataStore.getString(
                context,
                "pref_smscode_keywords_blacklist",
                "",
            ),
        )
        editor.putString(
            "pref_smscode_keywords_whitelist",
            AppPreferencesDataStore.getString(
                context,
                "pref_smscode_keywords_whitelist",
                "",
            ),
        )
        // Root database catch-up is off by default, with an interval string of "5" and writeback
        // off.
        editor.putBoolean(
            "pref_root_db_catchup_enable",
            AppPreferencesDataStore.getBoolean(
                context,
                "pref_root_db_catchup_enable",
                false,
            ),
        )
        editor.putString(
            "pref_root_db_catchup_interval_min",
            AppPreferencesDataStore.getString(
                context,
                "pref_root_db_catchup_interval_min",
                "5",
            ),
        )
        editor.putBoolean(
            "pref_root_db_catchup_writeback",
            AppPreferencesDataStore.getBoolean(
                context,
                "pref_root_db_catchup_writeback",
                false,
            ),
        )

        // Internal bookkeeping for the catch-up is mirrored too: a baseline flag defaulting to
        // false and the last seen SMS and call ids as strings defaulting to "0".
        editor.putBoolean(
            "internal_root_db_baseline_inited",
            AppPreferencesDataStore.getBoolean(
                context,
                "internal_root_db_baseline_inited",
                false,
            ),
        )
        editor.putString(
            "internal_root_db_last_sms_id",
            AppPreferencesDataStore.getString(
                context,
                "internal_root_db_last_sms_id",
                "0",
            ),
        )
        editor.putString(
            "internal_root_db_last_call_id",
            AppPreferencesDataStore.getString(
                context,
                "internal_root_db_last_call_id",
                "0",
            ),
        )

        // verifyRemoteSync reads this token back after the sync.
        editor.putString("ipc_token", ipcToken(context))

        // Both force-stop recovery flags default to false and are staged after the token, as the
        // last entries.
        editor.putBoolean(
            "pref_force_stop_recovery",
            AppPreferencesDataStore.getBoolean(context, "pref_force_stop_recovery", false),
        )
        editor.putBoolean(
            "pref_force_stop_recovery_relaunch_once",
            AppPreferencesDataStore.getBoolean(context, "pref_force_stop_recovery_relaunch_once", false),
        )
    }

    /**
     * Serializes ipcToken so two publishes racing on first use cannot each generate and save a
     * different UUID, which could leave the published token out of step with the stored one.
     */
    private val ipcTokenLock = Mutex()

    /** The token the hook's broadcasts carry: made once, at random, and kept in the app's preferences. */
    private suspend fun ipcToken(context: Context): String = ipcTokenLock.withLock {
        // A missing or blank stored value counts as absent: ifBlank then makes a random UUID,
        // saves it locally and returns it; otherwise the stored token is returned as it is.
        AppPreferencesDataStore.getString(context, "ipc_token", "").ifBlank {
            UUID.randomUUID().toString().also { AppPreferencesDataStore.setString(context, "ipc_token", it) }
        }
    }

    /**
     * Runs after the sync against the remote prefs: it first requires a non-blank ipc_token there,
     * then asks PrefsReader which source it could read the token from. It only logs; neither
     * outcome throws or changes any stored state.
     */
    override suspend fun verifyRemoteSync(context: Context, prefs: SharedPreferences) {
        val token = prefs.getString("ipc_token", null)
        // Null and blank are treated alike, and the early return skips the source check entirely.
        if (token.isNullOrBlank()) {
            XLog.w("RemotePrefs token verification: ipc_token is blank after sync")
            return
        }
        val source = PrefsReader.verifyTokenReadable(context)
        // Only the "remote_libxposed" source is logged at debug level; any other source is logged
        // as a warning.
        if (source == "remote_libxposed") {
            XLog.d("RemotePrefs token verification: source=%s", source)
        } else {
            XLog.w("RemotePrefs token verification source unexpected: source=%s", source)
        }
    }
}
