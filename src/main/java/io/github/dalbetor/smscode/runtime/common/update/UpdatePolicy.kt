/*
 * Decides whether the automatic update check may run, from its switch, the Wi-Fi-only setting and
 * the current network.
 */
package io.github.dalbetor.smscode.runtime.common.update

object UpdatePolicy {
    /** The automatic check runs when it is enabled and, with Wi-Fi only set, only on Wi-Fi. */
    @JvmStatic
    fun shouldRunAutoCheck(enabled: Boolean, wifiOnly: Boolean, onWifi: Boolean): Boolean =
        enabled && (!wifiOnly || onWifi)
}
