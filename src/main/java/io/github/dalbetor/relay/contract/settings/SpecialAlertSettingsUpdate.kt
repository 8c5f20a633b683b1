package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null; only the non-null fields are stored.
 */
@Serializable
data class SpecialAlertSettingsUpdate(
    val lowBatteryReminderEnabled: Boolean? = null,
    val lowBatteryThreshold: Int? = null,
    val lowBatteryChannelId: String? = null,
    val fullBatteryReminderEnabled: Boolean? = null,
    val fullBatteryChannelId: String? = null,
    val chargingChangeReminderEnabled: Boolean? = null,
    val chargingChangeChannelId: String? = null,
    val callAlertLocalEnabled: Boolean? = null,
    val callAlertChannelId: String? = null,
    val smsKeywordEnabled: Boolean? = null,
    val smsKeywordNotificationEnabled: Boolean? = null,
    val smsKeywordSoundEnabled: Boolean? = null,
    val smsKeywordVibrateEnabled: Boolean? = null,
    val smsKeywordKeywords: String? = null,
    val appKeywordEnabled: Boolean? = null,
    val appKeywordNotificationEnabled: Boolean? = null,
    val appKeywordSoundEnabled: Boolean? = null,
    val appKeywordVibrateEnabled: Boolean? = null,
    val appKeywordKeywords: String? = null,
)
