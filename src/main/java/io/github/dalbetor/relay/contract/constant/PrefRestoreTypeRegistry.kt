package io.github.dalbetor.relay.contract.constant

/**
 * Maps preference keys to the type they are restored as. Lookups are exact, case-sensitive string
 * matches.
 */
object PrefRestoreTypeRegistry {
    /**
     * Keys restored as Boolean. This set is checked first, so it wins over the other sets for a
     * key listed in more than one.
     */
    val BOOLEAN_KEYS: Set<String> = setOf(
        "pref_enable",
        "pref_hide_launcher_icon",
        "pref_show_launcher_icon",
        "pref_settings_accordion_mode",
        "mobile_entitlement_automation_allowed",
        "pref_show_toast",
        "pref_copy_to_clipboard",
        "pref_enable_auto_input_code",
        "pref_enable_auto_enter_code",
        "pref_block_sms",
        "pref_deduplicate_sms",
        "pref_enable_sms_blacklist",
        "pref_sms_blacklist_action_delete",
        "pref_sms_blacklist_action_block",
        "pref_show_code_notification",
        "pref_auto_cancel_code_notification",
        "pref_enable_code_records",
        "pref_enable_code_records_code",
        "pref_enable_code_records_plain_sms",
        "pref_enable_code_records_app_notify",
        "pref_enable_code_records_call_notify",
        "pref_enable_sms_blacklist_hit_records",
        "pref_root_db_catchup_enable",
        "pref_root_db_catchup_writeback",
        "internal_root_db_baseline_inited",
        "pref_mark_as_read",
        "pref_delete_sms",
        "pref_force_stop_recovery",
        "pref_force_stop_recovery_relaunch_once",
        "pref_verbose_log_mode",
        "pref_sensitive_debug_log_mode",
        "pref_enable_analytics",
        "pref_auto_update_on_start",
        "pref_auto_update_wifi_only",
        "pref_low_battery_reminder_enable",
        "pref_full_battery_reminder_enable",
        "pref_call_alert_local_enabled",
        "pref_call_alert_forward_enabled",
        "pref_msg_type_sms_code_enabled",
        "pref_msg_type_sms_plain_enabled",
        "pref_msg_type_app_notify_enabled",
        "pref_msg_type_call_notify_enabled",
        "pref_forward_sms_code_enabled",
        "pref_forward_sms_plain_enabled",
        "pref_forward_app_notify_enabled",
        "pref_forward_call_notify_enabled",
        "pref_forward_call_notify_final_enabled",
        "pref_verification_features_enabled",
        "pref_relay_features_enabled",
        "pref_enable_call_relay",
        "pref_enable_sms_relay",
        "pref_enable_app_relay",
        "pref_relay_by_wifi",
        "pref_relay_by_data",
        "pref_relay_keywords_case_insensitive",
        "pref_sms_keyword_alert_enabled",
        "pref_sms_keyword_alert_notification",
        "pref_sms_keyword_alert_sound",
        "pref_sms_keyword_alert_vibrate",
        "pref_app_keyword_alert_enabled",
        "pref_app_keyword_alert_notification",
        "pref_app_keyword_alert_sound",
        "pref_app_keyword_alert_vibrate",
        "pref_forward_common_include_time",
        "pref_forward_common_include_sender",
        "pref_forward_common_include_device_name",
        "pref_privacy_policy_accepted",
        "pref_backup_compat_tip_shown",
        "enable_sms_block",
        "enable_notification_forward",
    )
    /**
     * Keys restored as Int. A key that should be an Int must not also appear in BOOLEAN_KEYS.
     */
    val INT_KEYS: Set<String> = setOf(
        "pref_choose_theme",
        "pref_ui_kit_style",
        "pref_low_battery_threshold",
        "pref_runtime_log_retention_days",
        "pref_forward_common_dispatch_strategy",
        "local_version_code",
    )
    /**
     * Empty, so typeOf never returns FLOAT at present.
     */
    val FLOAT_KEYS: Set<String> = emptySet()

    /**
     * The checks run in order BOOLEAN, INT, FLOAT. Any key in none of the sets becomes STRING, so
     * a new non-string preference missing here is restored as a string. For example,
     * "pref_choose_theme" gives INT and "pref_enable" gives BOOLEAN.
     */
    fun typeOf(key: String): PrefValueType {
        return when {
            key in BOOLEAN_KEYS -> PrefValueType.BOOLEAN
            key in INT_KEYS -> PrefValueType.INT
            key in FLOAT_KEYS -> PrefValueType.FLOAT
            else -> PrefValueType.STRING
        }
    }
}
