/*
 * Keeps the hook runtime's latest heartbeat in a private preferences file and exposes it as one
 * shared StateFlow. recordHeartbeat writes the time and process name. The change listener,
 * registered by the first observeStatus call, rereads all three keys and pushes a new Status. The
 * flow and listener are created once per process under the object's lock, so later calls return
 * the same flow whatever context they pass.
 */
package io.github.dalbetor.smscode.runtime.common.diagnostics

import android.content.Context
import android.content.SharedPreferences
import io.github.dalbetor.smscode.runtime.contract.diagnostics.ActivationDiagnosticsSnapshot
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The hook runtime's heartbeats as the app stored them, kept in one preferences file. */
object ActivationDiagnosticsStore {
    private const val PREFS_NAME = "activation_diagnostics"
    private const val KEY_LAST_CONNECTED_AT = "last_connected_at"
    private const val KEY_RECENT_HOOK_PROCESS = "recent_hook_process"
    private const val KEY_RECENT_HOOK_AT = "recent_hook_at"

    data class Status(
        val runtimeConnected: Boolean,
        val diagnostics: ActivationDiagnosticsSnapshot,
    )

    /**
     * Created by the first observeStatus call and null until then.
     */
    private var status: MutableStateFlow<Status>? = null

    // Held so the preferences keep the listener (they only keep weak references).
    private var listener: SharedPreferences.OnSharedPreferenceChangeListener? = null

    /** The current status, updated whenever the stored heartbeat changes. */
    @Synchronized
    fun observeStatus(context: Context): StateFlow<Status> {
        status?.let { return it }
        val prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val flow = MutableStateFlow(read(prefs))
        // Any key change rereads the whole snapshot, so the three values in one Status come from
        // the same read.
        val changeListener = SharedPreferences.OnSharedPreferenceChangeListener { changed, _ ->
            flow.value = read(changed)
        }
        prefs.registerOnSharedPreferenceChangeListener(changeListener)
        listener = changeListener
        status = flow
        return flow
    }

    /** Stores a heartbeat of the hook runtime, sent from [processName], as of now. */
    fun recordHeartbeat(context: Context, processName: String?) {
        val now = System.currentTimeMillis()
        // All three keys go into one apply with the same time, so the connected time and the hook
        // time are equal after each heartbeat. A null processName removes the stored process
        // entry.
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putLong(KEY_LAST_CONNECTED_AT, now)
            .putString(KEY_RECENT_HOOK_PROCESS, processName)
            .putLong(KEY_RECENT_HOOK_AT, now)
            .apply()
    }

    private fun read(prefs: SharedPreferences): Status {
        val diagnostics = ActivationDiagnosticsSnapshot(
            lastConnectedAtMs = prefs.getLong(KEY_LAST_CONNECTED_AT, 0L),
            recentHookProcess = prefs.getString(KEY_RECENT_HOOK_PROCESS, null),
            recentHookAtMs = prefs.getLong(KEY_RECENT_HOOK_AT, 0L),
        )
        // Connected means a heartbeat time has been stored, with 0 standing for none.
        return Status(diagnostics.lastConnectedAtMs > 0L, diagnostics)
    }
}
