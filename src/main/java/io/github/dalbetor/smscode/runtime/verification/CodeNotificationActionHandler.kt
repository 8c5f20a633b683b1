/*
 * Turns broadcast intents from verification-code notification actions into side effects:
 * dismissing the notification, copying the code, or both. Each handler parses the intent through
 * CodeNotificationActionPayload, runs the caller's callbacks, and records one MagiskOtel event
 * with a result, reason and elapsed milliseconds. The result reports what was done. The receiver
 * variants bind the cancel callback to the system NotificationManager, while the core handlers
 * take plain lambdas. A null parse means the intent is not one of ours, so no callback runs.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import io.github.dalbetor.xposed.logging.MagiskOtel
import io.github.dalbetor.xposed.logging.XLog

object CodeNotificationActionHandler {
    data class AutoCancelResult(
        val handled: Boolean,
        val notificationCancelled: Boolean,
    )

    data class CopyCodeResult(
        val handled: Boolean,
        val notificationCancelled: Boolean,
        val copied: Boolean,
    )

    /**
     * Returns handled=false only when the intent carries no usable notification id. Otherwise it
     * cancels first and then logs, so the logged duration covers the cancel callback.
     */
    fun handleAutoCancelIntent(
        intent: Intent,
        cancelNotification: (Int) -> Unit,
    ): AutoCancelResult {
        val startedAtNs = System.nanoTime()
        val request = CodeNotificationActionPayload.readAutoCancelRequest(intent)
        if (request == null) {
            // The skip event reports a fixed "0" duration because no work is timed on this path.
            MagiskOtel.event(
                "notify.cancel",
                mapOf(
                    "result" to "skip",
                    "duration_ms" to "0",
                    "process" to "app",
                    "reason" to "ignored_intent",
                ),
                true,
            )
            return AutoCancelResult(handled = false, notificationCancelled = false)
        }
        cancelNotification(request.notificationId)
        /**
         * Integer division truncates toward zero: 2,900,000 ns becomes 2 ms. coerceAtLeast keeps
         * the value from ever going negative.
         */
        val durationMs = ((System.nanoTime() - startedAtNs) / 1_000_000L).coerceAtLeast(0L)
        MagiskOtel.event(
            "notify.cancel",
            mapOf(
                "result" to "ok",
                "duration_ms" to durationMs.toString(),
                "process" to "app",
                "reason" to "auto_cancel",
            ),
            true,
        )
        return AutoCancelResult(handled = true, notificationCancelled = true)
    }

    /**
     * Binds cancellation to the system NotificationManager and logs the id after each alarm-driven
     * cancel.
     */
    fun handleAutoCancelReceiverIntent(
        context: Context,
        intent: Intent,
    ): AutoCancelResult {
        return handleAutoCancelIntent(
            intent = intent,
            cancelNotification = { notificationId ->
                cancelNotification(context, notificationId)
                XLog.i("Notification auto cancelled by alarm, id=%d", notificationId)
            },
        )
    }

    /**
     * The callbacks run in a fixed order, cancel before copy. Cancellation and copying are
     * independent, so the result can have handled=true with neither action taken.
     */
    fun handleCopyCodeIntent(
        intent: Intent,
        expectedAction: String,
        cancelNotification: (Int) -> Unit,
        copyCode: (String) -> Unit,
    ): CopyCodeResult {
        val startedAtNs = System.nanoTime()
        val request = CodeNotificationActionPayload.readCopyCodeRequest(intent, expectedAction)
        if (request == null) {
            MagiskOtel.event(
                "sms.copy",
                mapOf(
                    "result" to "skip",
                    "duration_ms" to "0",
                    "process" to "app",
                    "reason" to "ignored_intent",
                    "stage" to "notification_action",
                ),
                true,
            )
            return CopyCodeResult(handled = false, notificationCancelled = false, copied = false)
        }
        // The notification is cancelled only when the intent's id differs from
        // NOTIFICATION_ID_MISSING (-1). A missing or -1 id leaves the notification in place.
        val notificationCancelled = request.notificationIdToCancel?.let { notificationId ->
            cancelNotification(notificationId)
            true
        } ?: false
        val smsCode = request.smsCode
        // Only a null code extra skips copying. An empty string is still passed to copyCode and
        // counts as copied.
        val copied = if (smsCode != null) {
            copyCode(smsCode)
            true
        } else {
            false
        }
        MagiskOtel.event(
            "sms.copy",
            mapOf(
                "result" to if (copied) "ok" else "skip",
                "duration_ms" to ((System.nanoTime() - startedAtNs) / 1_000_000L).coerceAtLeast(0L).toString(),
                "process" to "app",
                "reason" to when {
                    // For example, a code "123456" with id 7 gives "copied_and_cancelled". An id
                    // of 7 with no code gives "cancelled_only" with result "skip".
                    copied && notificationCancelled -> "copied_and_cancelled"
                    copied -> "copied"
                    notificationCancelled -> "cancelled_only"
                    else -> "no_code"
                },
                "stage" to "notification_action",
                "code_length" to request.smsCode.orEmpty().length.toString(),
            ),
            true,
        )
        return CopyCodeResult(handled = true, notificationCancelled = notificationCancelled, copied = copied)
    }

    /**
     * Unlike the auto-cancel variant, this one adds no log line of its own when cancelling.
     */
    fun handleCopyCodeReceiverIntent(
        context: Context,
        intent: Intent,
        expectedAction: String,
        copyCode: (String) -> Unit,
    ): CopyCodeResult {
        return handleCopyCodeIntent(
            intent = intent,
            expectedAction = expectedAction,
            cancelNotification = { notificationId ->
                cancelNotification(context, notificationId)
            },
            copyCode = copyCode,
        )
    }

    /**
     * The safe cast turns a missing notification service into a silent no-op rather than an
     * exception.
     */
    private fun cancelNotification(context: Context, notificationId: Int) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?)?.cancel(notificationId)
    }
}
