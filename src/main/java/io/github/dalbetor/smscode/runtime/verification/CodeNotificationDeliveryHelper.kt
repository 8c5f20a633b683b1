/*
 * Builds the code notification from a VisualConfig plus the texts, and posts it under a
 * caller-chosen id. The same PendingIntent serves both the tap and the copy button. Requests the
 * receiver turned down are logged with their reason.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.core.app.NotificationCompat
import io.github.dalbetor.xposed.logging.XLog

/**
 * Builds and posts the app-owned verification-code notification.
 */
object CodeNotificationDeliveryHelper {
    /**
     * The channel, small icon and copy-button label all come from the caller. On Android 8 and
     * later the channel must already exist for the notification to be shown.
     */
    data class VisualConfig(
        val channelId: String,
        val smallIconResId: Int,
        val copyActionTitle: String,
    )

    /**
     * Tapping the notification or its copy action sends [copyAction]. With auto-cancel on and a
     * positive time, the system also drops it after [autoCancelTime] ms.
     */
    fun buildCodeNotification(
        context: Context,
        config: VisualConfig,
        title: String,
        content: String,
        copyAction: PendingIntent,
        contentTextProvider: (String) -> String,
        autoCancel: Boolean,
        autoCancelTime: Long,
    ): Notification {
        /**
         * setAutoCancel(true) always removes the notification once it is tapped. The autoCancel
         * argument only controls the timeout set below. An action icon of 0 means the copy button
         * has no icon.
         */
        val builder = NotificationCompat.Builder(context, config.channelId)
            .setSmallIcon(config.smallIconResId)
            .setContentTitle(title)
            .setContentText(contentTextProvider(content))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .setContentIntent(copyAction)
            .addAction(0, config.copyActionTitle, copyAction)
        /**
         * For example, autoCancel true with 0 ms adds no timeout, and autoCancel false ignores any
         * time given.
         */
        if (autoCancel && autoCancelTime > 0) {
            builder.setTimeoutAfter(autoCancelTime)
        }
        return builder.build()
    }

    fun showNotification(notificationManager: NotificationManager, notificationId: Int, notification: Notification) {
        // Posting again with the same id replaces the earlier notification instead of adding a
        // second one.
        notificationManager.notify(notificationId, notification)
    }

    fun logReceiverRejected(source: String, request: CodeNotificationPayload.ReceiverRequest.Rejected) {
        // Only the short reason, such as invalid_token, is logged, never the code.
        XLog.w("%s rejected code notification request: %s", source, request.resultData)
    }
}
