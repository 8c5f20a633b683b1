/*
 * Contract for reading runtime preferences: most members take a Context and return a feature flag,
 * a delay, an interval, a retention value or a token. installRuntimeBridge hands in an
 * XpRuntimeBridge from the prefs package. Message-type filtering goes through isMessageTypeEnabled
 * with an XpMessageType. installRuntimeBridge and isSensitiveDebugLogSupported are the two members
 * without a Context.
 */
package io.github.dalbetor.relay.contract.xpbridge

import android.content.Context
import io.github.dalbetor.relay.contract.prefs.XpRuntimeBridge

interface XpPrefsRuntimeBridge {
    fun autoCancelCodeNotification(context: Context): Boolean
    fun autoEnterCodeEnabled(context: Context): Boolean
    fun autoInputCodeEnabled(context: Context): Boolean
    fun blockSmsEnabled(context: Context): Boolean
    fun copyToClipboardEnabled(context: Context): Boolean
    fun deduplicateSms(context: Context): Boolean
    fun deleteSmsEnabled(context: Context): Boolean
    /**
     * The delay getter's name gives no unit, unlike getAutoInputCodeIntervalMs, whose suffix marks
     * milliseconds.
     */
    fun getAutoInputCodeDelay(context: Context): Long
    fun getAutoInputCodeIntervalMs(context: Context): Long
    fun getIpcToken(context: Context): String
    fun getNotificationRetentionTime(context: Context): Int
    fun installRuntimeBridge(bridge: XpRuntimeBridge)
    fun isEnabled(context: Context): Boolean
    fun isMessageTypeEnabled(context: Context, messageType: XpMessageType): Boolean
    fun isSensitiveDebugLogMode(context: Context): Boolean
    fun isSensitiveDebugLogSupported(): Boolean
    fun isVerboseLogMode(context: Context): Boolean
    fun markAsReadEnabled(context: Context): Boolean
    fun mobileAutomationAllowed(context: Context): Boolean
    fun recordSmsCodeEnabled(context: Context): Boolean
    fun relayFeaturesEnabled(context: Context): Boolean
    fun shouldShowToast(context: Context): Boolean
    fun showCodeNotification(context: Context): Boolean
}
