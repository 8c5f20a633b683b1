package io.github.dalbetor.relay.contract.settings

import kotlinx.serialization.Serializable

/** The verification-code options as stored (see VerificationPreferenceSpecs for keys and defaults). */
@Serializable
data class VerificationSettingsSnapshot(
    val enabled: Boolean,
    val copyToClipboard: Boolean,
    val showToast: Boolean,
    val showCodeNotification: Boolean,
    val autoCancelNotification: Boolean,
    val notificationRetentionTime: String,
    val relayKeywords: String,
    val blockSms: Boolean,
    val markAsRead: Boolean,
    val deleteSms: Boolean,
    val codeNotificationOwner: String,
    val autoInputEnabled: Boolean,
    val autoConfirmIntegerValue: String,
    val autoConfirmIntegerFallbackValue: String,
    val autoEnterEnabled: Boolean,
    val deduplicateSms: Boolean,
    val recordCodes: Boolean,
)
