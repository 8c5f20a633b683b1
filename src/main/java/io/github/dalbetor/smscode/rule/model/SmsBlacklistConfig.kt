package io.github.dalbetor.smscode.rule.model

/**
 * The SMS blacklist settings (pref_enable_sms_blacklist, pref_sms_blacklist_numbers/prefixes/
 * regex/content and the two action switches), already split into entries.
 */
data class SmsBlacklistConfig(
    val enabled: Boolean = false,
    val numbers: List<String> = emptyList(),
    val prefixes: List<String> = emptyList(),
    val regexes: List<String> = emptyList(),
    val contents: List<String> = emptyList(),
    val actionDelete: Boolean = true,
    val actionBlock: Boolean = false,
)
