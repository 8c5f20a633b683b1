/*
 * Deduplicates SMS-code notifications by deriving a key from each message and asking a
 * caller-supplied gate to claim it within a time window. claim builds the key and passes it to
 * gateClaimer with a fixed guard name, an 8-second window and a 128-entry cap. It returns whether
 * this caller may dispatch, and every outcome emits a telemetry event. The same key also yields
 * the notification id, so messages with equal keys share one id.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.content.Context
import io.github.dalbetor.smscode.verification.SmsMessage
import io.github.dalbetor.xposed.logging.MagiskOtel

internal object NotificationDispatchGuard {
    private const val SHARED_NOTIFICATION_DISPATCH_GUARD_FILE_NAME = "notification_dispatch_guard"
    private const val NOTIFICATION_DISPATCH_GUARD_WINDOW_MS = 8_000L
    private const val MAX_NOTIFICATION_DISPATCH_GUARD_ENTRIES = 128

    data class ClaimResult(
        val claimed: Boolean,
        val ageMs: Long? = null,
        val key: String? = null,
    )

    fun <M : SmsMessage> claim(
        pluginContext: Context,
        smsMsg: M,
        gateClaimer: (Context, String, List<String>, Long, Int) -> ClaimResult,
    ): Boolean {
        val notificationKey = buildNotificationKey(smsMsg)
        /**
         * A blank key only happens when sender, body and code are all blank, and such messages
         * bypass the gate and dispatch.
         */
        if (notificationKey.isBlank()) {
            emit("ok", "no_keys")
            return true
        }
        val result = gateClaimer(
            pluginContext,
            SHARED_NOTIFICATION_DISPATCH_GUARD_FILE_NAME,
            listOf(notificationKey),
            NOTIFICATION_DISPATCH_GUARD_WINDOW_MS,
            MAX_NOTIFICATION_DISPATCH_GUARD_ENTRIES,
        )
        if (result.claimed) {
            emit("ok", "claimed")
            return true
        }
        /**
         * A refused claim reports the gate's ageMs as the event duration.
         */
        emit("skip", "duplicate_window", result.ageMs)
        return false
    }

    fun buildNotificationKey(message: SmsMessage): String {
        val sender = message.sender.orEmpty()
        val body = message.body.orEmpty()
        val code = message.smsCode.orEmpty().trim()
        if (sender.isBlank() && body.isBlank() && code.isBlank()) {
            return ""
        }
        val senderDigest = hashValue(sender)
        val bodyDigest = hashValue(body)
        // For example, sender "abc", an empty body, date 5 and code " 12 " give
        // notify:17862:0:5:12.
        return "notify:${senderDigest}:$bodyDigest:${message.date}:$code"
    }

    fun stableNotificationId(message: SmsMessage): Int {
        // A message with a blank sender, body and code hashes the empty key, giving 0.
        return buildNotificationKey(message).hashCode()
    }

    private fun hashValue(value: String): String = Integer.toHexString(value.hashCode())

    private fun emit(result: String, reason: String, durationMs: Long? = null) {
        MagiskOtel.event(
            domain = "notify.dispatch",
            attrs = mapOf(
                "result" to result,
                "duration_ms" to (durationMs ?: 0L).coerceAtLeast(0L).toString(),
                "process" to "hook",
                "stage" to "claim",
                "reason" to reason,
            ),
            sampled = true,
        )
    }
}
