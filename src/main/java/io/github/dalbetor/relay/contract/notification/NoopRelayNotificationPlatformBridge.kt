/*
 * Adapts the shared no-op notification bridge to the relay-side interface by forwarding each
 * overridden call, with its arguments unchanged, to NoopNotificationPlatformBridge. Relay code can
 * then hold a RelayNotificationPlatformBridge without a platform-backed implementation, and the
 * permission and delivery-diagnostics results are whatever that delegate returns.
 */
package io.github.dalbetor.relay.contract.notification

import android.content.Context
import io.github.dalbetor.smscode.runtime.contract.notification.NoopNotificationPlatformBridge
import io.github.dalbetor.smscode.runtime.contract.notification.NotificationDeliveryDiagnostics
import io.github.dalbetor.smscode.runtime.contract.notification.NotificationPlatformBridge

object NoopRelayNotificationPlatformBridge : RelayNotificationPlatformBridge {
    /**
     * Typed as the runtime interface, so only this line changes if a different delegate is needed.
     */
    private val delegate: NotificationPlatformBridge = NoopNotificationPlatformBridge

    override fun createNotificationChannel(
        context: Context,
        channelId: String,
        channelName: String,
        importance: Int,
    ) {
        delegate.createNotificationChannel(context, channelId, channelName, importance)
    }

    override fun hasPostNotificationsPermission(context: Context): Boolean {
        return delegate.hasPostNotificationsPermission(context)
    }

    override fun inspectDelivery(context: Context, channelId: String): NotificationDeliveryDiagnostics {
        return delegate.inspectDelivery(context, channelId)
    }
}
