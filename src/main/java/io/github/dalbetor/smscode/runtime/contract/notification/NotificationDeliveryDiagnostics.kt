/*
 * Holds one channel's delivery check and renders it as a single log line.
 */
package io.github.dalbetor.smscode.runtime.contract.notification

/**
 * What NotificationPlatformBridge.inspectDelivery found for one channel: whether a notification
 * posted there would be shown, whether the app holds the notification permission, and the
 * channel's state as text (null when the channel could not be read).
 */
data class NotificationDeliveryDiagnostics(
    val canPost: Boolean,
    val permissionGranted: Boolean,
    val channelState: String?,
) {
    /**
     * With channelState null this gives, for example, "canPost=false permissionGranted=true
     * channel=unknown".
     */
    fun summary(): String =
        "canPost=$canPost permissionGranted=$permissionGranted channel=${channelState ?: "unknown"}"
}
