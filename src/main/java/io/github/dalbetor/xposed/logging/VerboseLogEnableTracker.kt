/*
 * Keeps the verbose switch state and passes the matching minimum level to XLog on every toggle.
 * Until the first toggle is reported, the state reads false.
 */
package io.github.dalbetor.xposed.logging

import android.util.Log

/**
 * Follows the verbose log switch: while it is on, XLog writes every level; off, from INFO up.
 */
object VerboseLogEnableTracker {
    @Volatile
    private var enabled = false

    fun onVerboseLogToggled(enabled: Boolean) {
        this.enabled = enabled
        // XLog's level changes only here, so a toggle that is never reported leaves XLog at
        // whatever level it had.
        XLog.logLevel = if (enabled) Log.VERBOSE else Log.INFO
    }

    /** The switch state last reported. */
    fun initialState(): Boolean = enabled
}
