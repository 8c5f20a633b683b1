/*
 * A do-nothing SmsRuntimeBridge singleton: neither method reads its context or inputs, so every
 * call returns the same constant.
 */
package io.github.dalbetor.relay.contract.sms

import android.content.Context
import io.github.dalbetor.smscode.verification.BlacklistMatchResult

object NoopSmsRuntimeBridge : SmsRuntimeBridge {
    override fun matchSmsBlacklist(context: Context, sender: String?, body: String?): BlacklistMatchResult {
        // Fixed result: false, two nulls, then two falses, in constructor order.
        return BlacklistMatchResult(
            false,
            null,
            null,
            false,
            false,
        )
    }

    override suspend fun parseSmsCodeIfExists(context: Context, content: String): String {
        return ""
    }
}
