/*
 * Posts a high-importance notification with the SMS code. The notification service and the posting
 * go through the phone process's context, and the strings come from the plugin's context. The
 * channel is created on every run; the platform accepts this for an id that already exists. Each
 * SMS gets its own notification id.
 */
package io.github.dalbetor.relay.xp.hook.code.action.impl

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import io.github.dalbetor.relay.hookentry.R
import io.github.dalbetor.relay.xpbridge.XpSmsMessage

/** Posts the found code as a notification of the phone process, cancelled after the given delay. */
class NotifyAction(
    private val pluginContext: Context,
    private val phoneContext: Context,
    private val smsMsg: XpSmsMessage,
    private val autoCancel: Boolean,
    private val autoCancelDelayMs: Long,
) : Runnable {
    override fun run() {
        val manager = phoneContext.getSystemService(NotificationManager::class.java) ?: return
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, pluginContext.getString(R.string.channel_name_relay_notification), NotificationManager.IMPORTANCE_HIGH),
        )
        val notification = Notification.Builder(phoneContext, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(smsMsg.company.ifBlank { smsMsg.sender })
            .setContentText(pluginContext.getString(R.string.code_notification_content, smsMsg.smsCode))
            .setAutoCancel(true)
            .apply { if (autoCancel && autoCancelDelayMs > 0L) setTimeoutAfter(autoCancelDelayMs) }
            .build()
        // The id is built from sender plus date, so posting the same SMS again replaces its
        // notification instead of adding a second one.
        manager.notify(CHANNEL_ID, (smsMsg.sender + smsMsg.date).hashCode(), notification)
    }

    private companion object {
        const val CHANNEL_ID = "smscode_code_notification"
    }
}
