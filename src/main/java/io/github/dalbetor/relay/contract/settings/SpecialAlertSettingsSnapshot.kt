package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

/**
 * Battery, charging, call and keyword alerts. A channel id is a sender id as text, "" when none
 * is chosen.
 */
@Serializable
data class SpecialAlertSettingsSnapshot(
    val lowBatteryReminderEnabled: Boolean,
    val lowBatteryThreshold: Int,
    val lowBatteryChannelId: String,
    val fullBatteryReminderEnabled: Boolean,
    val fullBatteryChannelId: String,
    val chargingChangeReminderEnabled: Boolean,
    val chargingChangeChannelId: String,
    val callAlertLocalEnabled: Boolean,
    val callAlertChannelId: String,
    val smsKeywordEnabled: Boolean,
    val smsKeywordNotificationEnabled: Boolean,
    val smsKeywordSoundEnabled: Boolean,
    val smsKeywordVibrateEnabled: Boolean,
    val smsKeywordKeywords: String,
    val appKeywordEnabled: Boolean,
    val appKeywordNotificationEnabled: Boolean,
    val appKeywordSoundEnabled: Boolean,
    val appKeywordVibrateEnabled: Boolean,
    val appKeywordKeywords: String,
)
