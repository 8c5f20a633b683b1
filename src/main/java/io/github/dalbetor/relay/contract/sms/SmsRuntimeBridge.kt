/*
 * Declares the SMS operations a runtime supplies: a blacklist check taking a nullable sender and
 * body, and a suspending code extraction from text.
 */
package io.github.dalbetor.relay.contract.sms

import android.content.Context
import io.github.dalbetor.smscode.verification.BlacklistMatchResult

interface SmsRuntimeBridge {
    fun matchSmsBlacklist(context: Context, sender: String?, body: String?): BlacklistMatchResult
    suspend fun parseSmsCodeIfExists(context: Context, content: String): String
}
