/*
 * A BaseXposedLogProvider under its own authority that passes each accepted hook event on to
 * RuntimeDiagnosticsBridge.
 */
package io.github.dalbetor.relay.android.diagnostics

import android.content.Context
import io.github.dalbetor.relay.xp.XposedEntry
import io.github.dalbetor.xposed.logging.BaseXposedLogProvider
import io.github.dalbetor.xposed.logging.PackageCallerGuard
import io.github.dalbetor.xposed.logging.XposedLogEvent

/**
 * Takes the log entries of the hooked phone process (sent by XposedLogClient) into the app's
 * runtime log.
 */
class RuntimeLogProvider : BaseXposedLogProvider() {
    override val authority: String = AUTHORITY

    /**
     * Each event goes to the bridge's hook-event append, not to its LogSink append.
     */
    override fun appendLog(event: XposedLogEvent) = RuntimeDiagnosticsBridge.append(event)

    /**
     * Callers are judged by HOOK_CALLERS, the same guard RuntimeStateProvider applies, so both
     * providers accept the same processes.
     */
    override fun isCallerAllowed(context: Context): Boolean = HOOK_CALLERS.isCallerAllowed(context)

    companion object {
        const val AUTHORITY = "io.github.dalbetor.xinyi.relay.xposed_log"

        /** The system, the phone process the module hooks, and the app itself. */
        val HOOK_CALLERS = PackageCallerGuard(setOf(XposedEntry.PHONE_PACKAGE), allowPhoneUid = true)
    }
}
