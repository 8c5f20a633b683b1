/*
 * Reports how an accessibility auto input attempt ended, in two ways. It writes the result into
 * the extras of an ordered broadcast the receiver is handling, and it sends a separate terminal
 * result broadcast keyed by attempt id. publishTerminalResult builds that intent through
 * buildTerminalResultIntent and sends it. Each call then emits exactly one telemetry event through
 * emitTerminalResult, whether the send was skipped, succeeded or threw. Send errors go to the
 * caller's onFailure, and logTerminalResultFailure can serve as that handler.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle

import io.github.dalbetor.smscode.runtime.contract.autoinput.AutoInputAccessibilityResultContract
import io.github.dalbetor.smscode.runtime.contract.autoinput.AutoInputBroadcastContract
import io.github.dalbetor.smscode.runtime.contract.autoinput.AutoInputResultBroadcastContract
import io.github.dalbetor.smscode.runtime.verification.AutoInputAccessibilityNodeHelper.Result
import io.github.dalbetor.xposed.logging.MagiskOtel

import io.github.dalbetor.xposed.logging.XLog

internal object AutoInputAccessibilityResultPublisher {
    val EXTRA_SUCCESS: String
        get() = "success"
    val EXTRA_REASON: String
        get() = "reason"
    val EXTRA_ATTEMPT_ID: String
        get() = AutoInputResultBroadcastContract.EXTRA_ATTEMPT_ID

    /**
     * Returns null when attemptId is null, which tells callers to skip sending. Otherwise the
     * token is normalized before it goes into the intent. intentFactory defaults to the
     * Intent(String) constructor and can be replaced to create the intent another way.
     */
    fun buildTerminalResultIntent(
        action: String,
        packageName: String,
        attemptId: Long?,
        result: Result,
        token: String? = null,
        intentFactory: (String) -> Intent = ::Intent,
    ): Intent? {
        val normalizedAttemptId = attemptId ?: return null
        return AutoInputResultBroadcastContract.buildResultIntent(
            action = action,
            packageName = packageName,
            result =
                AutoInputResultBroadcastContract.Result(
                    attemptId = normalizedAttemptId,
                    success = result.success,
                    reason = result.reason,
                ),
            token = AutoInputBroadcastContract.normalizeIpcToken(token),
            intentFactory = intentFactory,
        )
    }

    /**
     * Uses the exception's simple class name when its message is null.
     */
    fun logTerminalResultFailure(error: Throwable) {
        XLog.w(
            "Accessibility auto input result broadcast failed: %s",
            error.message ?: error.javaClass.simpleName,
        )
    }

    fun publishOrderedResult(
        receiver: BroadcastReceiver,
        result: Result,
    ) {
        // Result extras belong only to ordered broadcasts, so a non-ordered broadcast is left
        // untouched.
        if (!receiver.isOrderedBroadcast) return
        // Existing extras are added to rather than replaced, so values set by earlier receivers
        // stay. If reading them throws, a fresh Bundle is used instead.
        val extras = runCatching { receiver.getResultExtras(true) }.getOrElse { Bundle() }
        AutoInputAccessibilityResultContract.putOrderedResult(
            bundle = extras,
            result =
                AutoInputAccessibilityResultContract.OrderedResult(
                    success = result.success,
                    strategy = result.strategy,
                    reason = result.reason,
                    windowPackage = result.windowPackage,
                ),
        )
        receiver.setResultExtras(extras)
    }

    fun publishTerminalResult(
        context: Context,
        action: String,
        packageName: String,
        attemptId: Long?,
        result: Result,
        token: String?,
        onFailure: (Throwable) -> Unit,
    ) {
        val startedAt = System.nanoTime()
        val intent =
            buildTerminalResultIntent(
                action = action,
                packageName = packageName,
                attemptId = attemptId,
                result = result,
                token = token,
            )
        // Without an attempt id there is nothing to report back.
        if (intent == null) {
            // A missing attempt id is reported as a successful skip, so this event is sampled.
            emitTerminalResult(startedAt, result, outcome = "skip", success = true, reason = "missing_attempt_id")
            return
        }

        val publishResult =
            runCatching {
                context.sendBroadcast(intent)
            }

        publishResult.onSuccess {
            // The outcome follows the attempt's own result, not the send. A broadcast that was
            // sent for a failed attempt is still recorded as "error". A blank reason becomes
            // "published".
            emitTerminalResult(
                startedAt = startedAt,
                result = result,
                outcome = if (result.success) "ok" else "error",
                success = result.success,
                reason = result.reason.ifBlank { "published" },
            )
        }

        publishResult.onFailure { error ->
            val normalizedReason = error.javaClass.simpleName.ifBlank { "publish_failed" }
            emitTerminalResult(startedAt, result, outcome = "error", success = false, reason = normalizedReason)
            onFailure(error)
        }
    }

    private fun emitTerminalResult(
        startedAt: Long,
        result: Result,
        outcome: String,
        success: Boolean,
        reason: String?,
    ) {
        // Converts the nanosecond difference to whole milliseconds, so 2,500,000 ns gives 2 ms.
        // The value is clamped so it is never negative.
        val durationMs = ((System.nanoTime() - startedAt) / 1000000L).coerceAtLeast(0L)
        val fields =
            buildMap<String, String> {
                put("result", outcome)
                put("duration_ms", durationMs.toString())
                put("process", "app")
                put("stage", "a11y_publish")
                put("source", "accessibility")
                if (reason != null) {
                    put("reason", reason)
                }
                // The strategy key is left out when the strategy is blank.
                if (result.strategy.isNotBlank()) {
                    put("strategy", result.strategy)
                }
            }
        // sampled follows the success flag, so every error event is sent with sampled set to
        // false.
        MagiskOtel.event(
            domain = "auto.input",
            attrs = fields,
            sampled = success,
        )
    }
}
