package io.github.dalbetor.relay.data.repository

import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceSpec

/**
 * Each key is the stored preference name, so renaming one orphans values already saved under it.
 * The second argument is the default used when unset.
 */
internal object VerificationPreferenceSpecs {
    val featuresEnabled: PreferenceSpec<Boolean> =
        PreferenceSpec.boolean("pref_verification_features_enabled", true)
    val copyToClipboard: PreferenceSpec<Boolean> =
        PreferenceSpec.boolean("pref_copy_to_clipboard", false)
    val showToast: PreferenceSpec<Boolean> =
        PreferenceSpec.boolean("pref_show_toast", true)
    val showCodeNotification: PreferenceSpec<Boolean> =
        PreferenceSpec.boolean("pref_show_code_notification", true)
    val autoCancelNotification: PreferenceSpec<Boolean> =
        PreferenceSpec.boolean("pref_auto_cancel_code_notification", true)
    /**
     * Stored as a String with default "5", so readers must parse it themselves.
     */
    val notificationRetentionTime: PreferenceSpec<String> =
        PreferenceSpec.string("pref_notification_retention_time", "5")
    val relayKeywords: PreferenceSpec<String> =
        PreferenceSpec.string("pref_smscode_keywords", "")
    val blockSms: PreferenceSpec<Boolean> =
        PreferenceSpec.boolean("pref_block_sms", false)
}
