/*
 * Contract for diagnostics: appending log entries with routing and sensitivity flags, binding a
 * context for later logging, and recording heartbeats from an SMS hook per package and process.
 */
package io.github.dalbetor.relay.contract.xpbridge

import android.content.Context

interface XpDiagnosticsRuntimeBridge {
    fun appendXposedLog(
        priority: Int,
        tag: String,
        message: String,
        force: Boolean,
        route: String,
        sensitive: Boolean,
        callerClassName: String,
    )

    fun bindRuntimeLogContext(context: Context, verboseLogging: Boolean)

    fun recordSmsHookHeartbeat(
        context: Context,
        packageName: String,
        processName: String,
        source: String,
        verboseLogging: Boolean,
    )
}
