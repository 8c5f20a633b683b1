/*
 * Declares three platform notification operations, each taking a Context: checking post
 * permission, inspecting one channel's delivery diagnostics, and creating a channel with a given
 * importance.
 */
package io.github.dalbetor.smscode.runtime.contract.notification

import android.content.Context

interface NotificationPlatformBridge {
    fun hasPostNotificationsPermission(context: Context): Boolean

    fun inspectDelivery(
        context: Context,
        channelId: String,
    ): NotificationDeliveryDiagnostics

    fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String,
        importance: Int,
    )
}
