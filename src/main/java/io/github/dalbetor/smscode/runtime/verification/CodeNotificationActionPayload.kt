/*
 * Builds and parses the intents behind the copy-code and auto-cancel notification actions. The
 * create and fill functions write an action, code and notification id into an intent, and the read
 * functions parse them back into request objects. The intent and PendingIntent factories are
 * parameters, so tests can supply their own. Each path uses its own sentinel for an absent id, so
 * writer and reader must agree on which path an intent belongs to.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

object CodeNotificationActionPayload {
    const val EXTRA_KEY_CODE = "extra_key_code"
    const val EXTRA_NOTIFICATION_ID = "extra_notification_id"
    /**
     * The copy path treats -1 as no id and the auto-cancel path treats -255 as no id. An id of -1
     * can therefore be auto-cancelled but never cancelled by the copy action.
     */
    const val NOTIFICATION_ID_MISSING = -1
    const val AUTO_CANCEL_NOTIFICATION_ID_MISSING = -255

    fun createCopyCodeIntent(
        context: Context,
        receiverClass: Class<*>,
        action: String,
        smsCode: String?,
        notificationId: Int,
        intentFactory: (Context, Class<*>) -> Intent = ::receiverIntent,
    ): Intent {
        val intent = intentFactory(context, receiverClass)
        return fillCopyCodeIntent(
            intent = intent,
            action = action,
            smsCode = smsCode,
            notificationId = notificationId,
        )
    }

    fun createAutoCancelIntent(
        context: Context,
        receiverClass: Class<*>,
        notificationId: Int,
        intentFactory: (Context, Class<*>) -> Intent = ::receiverIntent,
    ): Intent {
        val intent = intentFactory(context, receiverClass)
        return fillAutoCancelIntent(intent, notificationId)
    }

    /**
     * FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this intent's extras, and
     * the immutability flag from CodeNotificationPayload is ORed in.
     */
    fun createBroadcastPendingIntent(
        context: Context,
        requestCode: Int,
        intent: Intent,
        pendingIntentFactory: (Context, Int, Intent, Int) -> PendingIntent = ::getBroadcastPendingIntent,
    ): PendingIntent {
        return pendingIntentFactory(
            context,
            requestCode,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or CodeNotificationPayload.pendingIntentImmutableFlag(),
        )
    }

    /**
     * The action must match exactly; any other action gives null. Missing extras do not reject the
     * intent, they only yield a null code or an id of -1.
     */
    fun readCopyCodeRequest(
        intent: Intent,
        expectedAction: String,
    ): CopyCodeRequest? {
        if (intent.action != expectedAction) {
            return null
        }
        return CopyCodeRequest(
            smsCode = readSmsCode(intent),
            notificationId = readNotificationId(intent),
        )
    }

    /**
     * No action check is made, so any intent carrying an id other than -255 is accepted.
     */
    fun readAutoCancelRequest(intent: Intent): AutoCancelRequest? {
        val notificationId = readNotificationId(intent, missingValue = AUTO_CANCEL_NOTIFICATION_ID_MISSING)
        if (!hasNotificationId(notificationId, missingValue = AUTO_CANCEL_NOTIFICATION_ID_MISSING)) {
            return null
        }
        return AutoCancelRequest(notificationId = notificationId)
    }

    fun fillCopyCodeIntent(
        intent: Intent,
        action: String,
        smsCode: String?,
        notificationId: Int,
    ): Intent {
        intent.action = action
        // A null code is still written, and readSmsCode then returns null for it.
        intent.putExtra(EXTRA_KEY_CODE, smsCode)
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId)
        return intent
    }

    fun fillAutoCancelIntent(intent: Intent, notificationId: Int): Intent {
        intent.putExtra(EXTRA_NOTIFICATION_ID, notificationId)
        return intent
    }

    fun readSmsCode(intent: Intent): String? {
        return intent.getStringExtra(EXTRA_KEY_CODE)
    }

    fun readNotificationId(intent: Intent, missingValue: Int = NOTIFICATION_ID_MISSING): Int {
        return intent.getIntExtra(EXTRA_NOTIFICATION_ID, missingValue)
    }

    fun hasNotificationId(
        notificationId: Int,
        missingValue: Int = NOTIFICATION_ID_MISSING,
    ): Boolean {
        return notificationId != missingValue
    }

    data class CopyCodeRequest(
        val smsCode: String?,
        val notificationId: Int,
    ) {
        /**
         * Recomputed on each access from the copy path's -1 sentinel. It returns null when the id
         * equals -1.
         */
        val notificationIdToCancel: Int?
            get() = notificationId.takeIf {
                hasNotificationId(it)
            }
    }

    data class AutoCancelRequest(
        val notificationId: Int,
    )

    private fun receiverIntent(
        context: Context,
        receiverClass: Class<*>,
    ): Intent = Intent(context, receiverClass)

    private fun getBroadcastPendingIntent(
        context: Context,
        requestCode: Int,
        intent: Intent,
        flags: Int,
    ): PendingIntent = PendingIntent.getBroadcast(context, requestCode, intent, flags)
}
