/*
 * Declares the typed preference specs for verification-code handling, each pairing a storage key
 * string with the default value used for it. Only boolean and string kinds are used, so numeric
 * settings such as retention time and auto-input timing are held as text and must be parsed by
 * whoever reads them. Callers share this single object.
 */
package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.smscode.runtime.common.prefs.CodeNotificationOwner
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceSpec

internal object VerificationPreferenceSpecs {
    val featuresEnabled: PreferenceSpec<Boolean> =
        PreferenceSpec.boolean("pref_enable", true)
    val copyToClipboard: PreferenceSpec<Boolean> =
        PreferenceSpec.boolean("pref_copy_to_clipboard", false)
    val showToast: PreferenceSpec<Boolean> =
        PreferenceSpec.boolean("pref_show_toast", true)
    val showCodeNotification: PreferenceSpec<Boolean> =
        PreferenceSpec.boolean("pref_show_code_notification", true)
    val autoCancelNotification: PreferenceSpec<Boolean> =
        PreferenceSpec.boolean("pref_auto_cancel_code_notification", true)
    /**
     * The default "5" is stored as a string, not a number.
     */
    val notificationRetentionTime: PreferenceSpec<String> =
        PreferenceSpec.string("pref_code_notification_retention_time", "5")
    /**
     * An empty string is the default, so no keywords are set until the user enters some.
     */
    val relayKeywords: PreferenceSpec<String> =
        PreferenceSpec.string("pref_smscode_keywords", "")
    val blockSms: PreferenceSpec<Boolean> =
        PreferenceSpec.boolean("pref_block_sms", false)
    val markAsRead: PreferenceSpec<Boolean> = PreferenceSpec.boolean("pref_mark_as_read", false)
    val deleteSms: PreferenceSpec<Boolean> = PreferenceSpec.boolean("pref_delete_sms", false)
    /**
     * The default is taken from CodeNotificationOwner.DEFAULT rather than written inline here.
     */
    val codeNotificationOwner: PreferenceSpec<String> =
        PreferenceSpec.string("pref_code_notification_owner", CodeNotificationOwner.DEFAULT)
    val autoInputEnabled: PreferenceSpec<Boolean> = PreferenceSpec.boolean("pref_enable_auto_input_code", true)
    /** The auto-input delay and the typing interval, in ms, stored as text like the hook reads them. */
    val autoInputDelayMs: PreferenceSpec<String> = PreferenceSpec.string("pref_auto_input_code_delay_ms", "0")
    /**
     * The interval defaults to "80" and the delay to "0", both as text.
     */
    val autoInputIntervalMs: PreferenceSpec<String> = PreferenceSpec.string("pref_auto_input_code_interval", "80")
    val autoEnterEnabled: PreferenceSpec<Boolean> = PreferenceSpec.boolean("pref_enable_auto_enter_code", false)
    val deduplicateSms: PreferenceSpec<Boolean> = PreferenceSpec.boolean("pref_deduplicate_sms", true)
    /**
     * The key string passed to the spec differs from the property name, as it also does for
     * relayKeywords.
     */
    val recordCodes: PreferenceSpec<Boolean> = PreferenceSpec.boolean("pref_enable_code_records_code", true)
}
