/*
 * Reads the hook's code broadcast in three steps: first the action, then the token and sender uid,
 * then the code. The outcome is Ignored, Rejected with a short reason string, or Accepted with a
 * Payload and the trimmed code. finishOrderedResult then sets the ordered broadcast's result code
 * and result text, for example a rejection's resultData.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.app.Activity
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Intent
import android.os.Build
import android.os.Process
import io.github.dalbetor.smscode.runtime.contract.ipc.IpcTokenMatcher

/**
 * The ordered broadcast the hook sends to have the app post the code notification: its extras,
 * how the receiver reads and checks them, and how it answers.
 */
object CodeNotificationPayload {
    /**
     * These extra keys are shared by the sending hook and this receiver, so both sides must use
     * the same names.
     */
    const val EXTRA_IPC_TOKEN = "ipc_token"
    const val EXTRA_SMS_CODE = "sms_code"
    const val EXTRA_COMPANY = "company"
    const val EXTRA_SENDER = "sender"
    const val EXTRA_NOTIFICATION_ID = "notification_id"
    const val EXTRA_AUTO_CANCEL = "auto_cancel"
    const val EXTRA_RETENTION_TIME_MS = "retention_time_ms"

    /**
     * Display and retention settings read from the extras, kept separate from the code itself.
     */
    data class Payload(
        val notificationId: Int,
        val company: String?,
        val sender: String?,
        val autoCancelEnabled: Boolean,
        val retentionTimeMs: Long,
    )

    sealed interface ReceiverRequest {
        /** Not this broadcast; the ordered result is left alone. */
        data object Ignored : ReceiverRequest

        /**
         * resultData is a short reason: invalid_token, invalid_sender or blank_code.
         */
        data class Rejected(val resultData: String) : ReceiverRequest

        data class Accepted(val payload: Payload, val smsCode: String) : ReceiverRequest
    }

    /**
     * FLAG_IMMUTABLE exists from API 23 on; below that, no extra flag is added.
     */
    fun pendingIntentImmutableFlag(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0

    /** Company first, then sender, then the fallback. */
    fun resolveTitle(company: String?, sender: String?, fallbackTitle: String): String =
        company?.takeIf { it.isNotBlank() } ?: sender?.takeIf { it.isNotBlank() } ?: fallbackTitle

    /**
     * The sender uid is only known from Android 14 on; before that, or when the lookup fails, it is
     * [Process.INVALID_UID].
     */
    fun resolveSentFromUidCompat(sentFromUidProvider: () -> Int): Int =
        runCatching(sentFromUidProvider).getOrDefault(Process.INVALID_UID)

    /**
     * The token must match; a known sender uid must be the phone, system or this app's uid; the
     * code must not be blank.
     */
    fun readReceiverRequest(
        intent: Intent,
        expectedAction: String,
        expectedToken: String?,
        sentFromUid: Int,
    ): ReceiverRequest {
        // A different action means this is another broadcast, so the result is Ignored rather than
        // Rejected.
        if (intent.action != expectedAction) return ReceiverRequest.Ignored
        // The token is checked before the sender uid, so a bad token reports invalid_token even
        // when the sender is also wrong.
        if (!IpcTokenMatcher.matches(expectedToken, intent.getStringExtra(EXTRA_IPC_TOKEN))) {
            return ReceiverRequest.Rejected("invalid_token")
        }
        // INVALID_UID means the sender is unknown, and such a sender passes this check. Any other
        // uid must be the phone, system or own uid.
        if (sentFromUid != Process.INVALID_UID &&
            sentFromUid != Process.PHONE_UID &&
            sentFromUid != Process.SYSTEM_UID &&
            sentFromUid != Process.myUid()
        ) {
            return ReceiverRequest.Rejected("invalid_sender")
        }
        // Surrounding whitespace is trimmed, so " 1234 " becomes "1234", and a code made only of
        // whitespace is rejected as blank_code.
        val smsCode = intent.getStringExtra(EXTRA_SMS_CODE)?.trim()
        if (smsCode.isNullOrEmpty()) return ReceiverRequest.Rejected("blank_code")
        // Without a notification id extra, the code's hashCode is used, so the same code always
        // reuses one id and replaces its earlier notification. Missing flags default to no
        // auto-cancel and 0 ms.
        return ReceiverRequest.Accepted(
            payload = Payload(
                notificationId = intent.getIntExtra(EXTRA_NOTIFICATION_ID, smsCode.hashCode()),
                company = intent.getStringExtra(EXTRA_COMPANY),
                sender = intent.getStringExtra(EXTRA_SENDER),
                autoCancelEnabled = intent.getBooleanExtra(EXTRA_AUTO_CANCEL, false),
                retentionTimeMs = intent.getLongExtra(EXTRA_RETENTION_TIME_MS, 0L),
            ),
            smsCode = smsCode,
        )
    }

    /** Answers the hook's ordered broadcast; a plain broadcast has no result to set. */
    fun finishOrderedResult(receiver: BroadcastReceiver, resultData: String, success: Boolean = false) {
        if (!receiver.isOrderedBroadcast) return
        // success gives RESULT_OK and anything else gives RESULT_CANCELED. resultData, such as
        // "blank_code", becomes the result text, and no result extras are set.
        receiver.setResult(if (success) Activity.RESULT_OK else Activity.RESULT_CANCELED, resultData, null)
    }
}
