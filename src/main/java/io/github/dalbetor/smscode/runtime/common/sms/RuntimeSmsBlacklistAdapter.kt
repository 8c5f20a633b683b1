/*
 * Runs blacklist matching against a config fetched from the provider on every call. It times the
 * match and records the outcome as an "sms.block" telemetry event. It then returns the match
 * fields in a new BlacklistMatchResult.
 */
package io.github.dalbetor.smscode.runtime.common.sms

import android.content.Context
import io.github.dalbetor.smscode.rule.utils.SmsBlacklistUtils
import io.github.dalbetor.smscode.verification.BlacklistMatchResult
import io.github.dalbetor.xposed.logging.MagiskOtel

class RuntimeSmsBlacklistAdapter(
    private val configProvider: SmsBlacklistConfigProvider,
) {
    fun match(context: Context, sender: String?, body: String?): BlacklistMatchResult {
        val beginNanos = System.nanoTime()
        val result = SmsBlacklistUtils.match(
            configProvider.getConfig(context),
            sender,
            body,
        )
        // Integer division floors to whole milliseconds, so 2,500,000 ns gives 2. coerceAtLeast
        // keeps the value from going negative.
        val durationMs = ((System.nanoTime() - beginNanos) / 1_000_000L).coerceAtLeast(0L)
        // The reason field holds matchType, or "matched" when a match has no type, and "no_match"
        // when nothing matched.
        MagiskOtel.event(
            "sms.block",
            mapOf(
                "result" to if (result.matched) "ok" else "skip",
                "duration_ms" to durationMs.toString(),
                "process" to "app",
                "stage" to "match",
                "reason" to if (result.matched) result.matchType ?: "matched" else "no_match",
                "action_block" to result.actionBlock.toString(),
                "action_delete" to result.actionDelete.toString(),
            ),
            true,
        )
        return BlacklistMatchResult(
            matched = result.matched,
            matchType = result.matchType,
            pattern = result.pattern,
            actionDelete = result.actionDelete,
            actionBlock = result.actionBlock,
        )
    }
}
