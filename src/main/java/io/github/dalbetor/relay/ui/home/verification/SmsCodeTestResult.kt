/*
 * Runs a test message body through the SMS code parser with the relay keywords from stored
 * verification settings, returning its result or null.
 */
package io.github.dalbetor.relay.ui.home.verification

import android.content.Context
import io.github.dalbetor.relay.android.sms.SmsCodeUtils
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.smscode.rule.model.SmsCodeParseResult

internal suspend fun parseSmsCodeTestResult(
    msgBody: String,
    repository: SettingsPreferencesRepository,
    context: Context,
): SmsCodeParseResult? {
    // Blank input returns null before settings are read.
    if (msgBody.isBlank()) return null
    val settings = repository.getVerificationSettings()
    return SmsCodeUtils.parseSmsCodeResultIfExists(
        context,
        msgBody,
        settings.relayKeywords,
    )
}
