/*
 * Marks relay-side notification bridges, adding nothing beyond NotificationPlatformBridge.
 */
package io.github.dalbetor.relay.contract.notification

import io.github.dalbetor.smscode.runtime.contract.notification.NotificationPlatformBridge

interface RelayNotificationPlatformBridge : NotificationPlatformBridge
