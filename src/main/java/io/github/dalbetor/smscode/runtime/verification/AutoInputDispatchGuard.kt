/*
 * Decides whether an SMS message may trigger an auto-input dispatch, suppressing repeats within a
 * time window. claim builds dedup keys from the message and passes them to the caller-supplied
 * gateClaimer, along with a shared guard file name, a window and an entry cap. It returns true
 * when dispatch should proceed. Every outcome emits a sampled telemetry event, and skips are also
 * logged as warnings.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.content.Context

import io.github.dalbetor.smscode.verification.SmsMessage
import io.github.dalbetor.smscode.verification.SmsMessageDedupKeys
import io.github.dalbetor.xposed.logging.MagiskOtel
import io.github.dalbetor.xposed.logging.XLog

object AutoInputDispatchGuard {
    private const val SHARED_AUTO_INPUT_DISPATCH_GUARD_FILE_NAME = "auto_input_dispatch_guard"
    private const val AUTO_INPUT_DISPATCH_GUARD_MIN_WINDOW_MS = 8_000L
    private const val AUTO_INPUT_DISPATCH_GUARD_EXTRA_MS = 5_000L
    private const val MAX_AUTO_INPUT_DISPATCH_GUARD_ENTRIES = 128

    /**
     * When claimed is false, key and ageMs are read only for the skip log and event, with
     * fallbacks if null.
     */
    data class ClaimResult(val claimed: Boolean, val ageMs: Long? = null, val key: String? = null)

    fun <M : SmsMessage> claim(
        pluginContext: Context,
        smsMsg: M,
        delayMs: Long,
        gateClaimer: (Context, String, List<String>, Long, Int) -> ClaimResult,
    ): Boolean {
        val keys = SmsMessageDedupKeys.buildAutoInputKeys(smsMsg)
        /**
         * With no keys there is nothing to deduplicate against, so dispatch is allowed rather than
         * blocked.
         */
        if (keys.isEmpty()) {
            MagiskOtel.event("auto.input", mapOf("result" to "ok", "duration_ms" to "0", "process" to "hook", "stage" to "claim", "reason" to "no_keys", "delay_ms" to delayMs.coerceAtLeast(0L).toString()), sampled = true)
            return true
        }
        /**
         * The window is the delay plus 5 s, floored at 8 s: a delay of 1000 gives 8000, a delay of
         * 6000 gives 11000, and a negative delay gives 8000.
         */
        val windowMs = (delayMs + AUTO_INPUT_DISPATCH_GUARD_EXTRA_MS).coerceAtLeast(AUTO_INPUT_DISPATCH_GUARD_MIN_WINDOW_MS)
        val result = gateClaimer(
            pluginContext,
            SHARED_AUTO_INPUT_DISPATCH_GUARD_FILE_NAME,
            keys,
            windowMs,
            MAX_AUTO_INPUT_DISPATCH_GUARD_ENTRIES,
        )
        if (result.claimed) {
            MagiskOtel.event("auto.input", mapOf("result" to "ok", "duration_ms" to "0", "process" to "hook", "stage" to "claim", "reason" to "claimed", "delay_ms" to delayMs.coerceAtLeast(0L).toString()), sampled = true)
            return true
        }
        /**
         * keys is non-empty here, so first() cannot throw when the claimer returns no key.
         */
        val guardKey = result.key ?: keys.first()
        XLog.w(
            "Auto input dispatch skipped: key=%s ageMs=%d delayMs=%d windowMs=%d",
            guardKey,
            result.ageMs ?: -1L,
            delayMs,
            windowMs,
        )
        /**
         * duration_ms carries the reported age, clamped to zero when it is absent or negative.
         */
        MagiskOtel.event("auto.input", mapOf("result" to "skip", "duration_ms" to (result.ageMs ?: 0L).coerceAtLeast(0L).toString(), "process" to "hook", "stage" to "claim", "reason" to "duplicate_window", "delay_ms" to delayMs.coerceAtLeast(0L).toString()), sampled = true)
        return false
    }
}
