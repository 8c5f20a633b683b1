package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

/** Every field defaults to null; only the given ones are stored. */
@Serializable
data class VerificationSettingsUpdate(
    val enabled: Boolean? = null,
    val copyToClipboard: Boolean? = null,
    val showToast: Boolean? = null,
    val showCodeNotification: Boolean? = null,
    val autoCancelNotification: Boolean? = null,
    val notificationRetentionTime: String? = null,
    val relayKeywords: String? = null,
    val blockSms: Boolean? = null,
    val markAsRead: Boolean? = null,
    val deleteSms: Boolean? = null,
    val codeNotificationOwner: String? = null,
    val autoInputEnabled: Boolean? = null,
    val autoConfirmIntegerValue: String? = null,
    val autoConfirmIntegerFallbackValue: String? = null,
    val autoEnterEnabled: Boolean? = null,
    val deduplicateSms: Boolean? = null,
    val recordCodes: Boolean? = null,
)
