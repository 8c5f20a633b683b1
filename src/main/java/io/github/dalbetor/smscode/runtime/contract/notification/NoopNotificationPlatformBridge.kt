/*
 * A do-nothing notification bridge: channel creation is ignored, the permission check always
 * returns false, and delivery inspection reports false, false and null.
 */
package io.github.dalbetor.smscode.runtime.contract.notification

import android.content.Context

object NoopNotificationPlatformBridge : NotificationPlatformBridge {
    override fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String,
        importance: Int,
    ) = Unit

    override fun hasPostNotificationsPermission(context: Context): Boolean = false

    override fun inspectDelivery(
        context: Context,
        channelId: String,
    ): NotificationDeliveryDiagnostics =
        NotificationDeliveryDiagnostics(
            false,
            false,
            null,
        )
}
