/*
 * All work goes through call. Each request is first checked against the same caller guard as the
 * log provider, then dispatched by method name to a gate claim, a preference read or a heartbeat
 * record, and answered with a Bundle carrying RESULT_OK. A null answer covers a missing context, a
 * refused caller, a missing gate name and an unknown method alike. The table operations do
 * nothing.
 */
package io.github.dalbetor.relay.android.diagnostics

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import io.github.dalbetor.relay.data.repository.SettingsRepository
import io.github.dalbetor.smscode.runtime.common.diagnostics.ActivationDiagnosticsStore
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.smscode.runtime.common.utils.SharedRuntimeGate
import io.github.dalbetor.smscode.runtime.contract.ipc.RuntimeStateProviderContract
import kotlinx.coroutines.runBlocking

/**
 * The app's runtime state for the hooked process, through [call] (RuntimeStateProviderContract):
 * claims on the shared dispatch gates, the runtime log retention days, and the hook's heartbeat.
 */
class RuntimeStateProvider : ContentProvider() {
    /**
     * Nothing needs setting up at creation; every value is read when a call arrives.
     */
    override fun onCreate(): Boolean = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val context = context?.applicationContext ?: return null
        // Refused callers get null, the same answer as an unknown method, so they learn nothing
        // more.
        if (!RuntimeLogProvider.HOOK_CALLERS.isCallerAllowed(context)) return null
        return when (method) {
            // Absent extras give no keys, a window of 0 and the default entry limit; a missing
            // window key also reads as 0.
            RuntimeStateProviderContract.METHOD_CLAIM_RUNTIME_GATE -> {
                // arg names the gate file; the keys are claimed together within the window.
                val result = SharedRuntimeGate.claimAllWithinWindow(
                    SharedRuntimeGate.internalGateFile(context, arg ?: return null),
                    extras?.getStringArrayList(RuntimeStateProviderContract.EXTRA_KEYS).orEmpty(),
                    extras?.getLong(RuntimeStateProviderContract.EXTRA_WINDOW_MS) ?: 0L,
                    extras?.getInt(RuntimeStateProviderContract.EXTRA_MAX_ENTRIES, RuntimeStateProviderContract.DEFAULT_MAX_ENTRIES)
                        ?: RuntimeStateProviderContract.DEFAULT_MAX_ENTRIES,
                )
                Bundle().apply {
                    putBoolean(RuntimeStateProviderContract.RESULT_OK, true)
                    putBoolean(RuntimeStateProviderContract.RESULT_CLAIMED, result.claimed)
                    // A claim with no age is sent as NO_AGE_MS, since a long in a Bundle cannot be
                    // null.
                    putLong(RuntimeStateProviderContract.RESULT_AGE_MS, result.ageMs ?: RuntimeStateProviderContract.NO_AGE_MS)
                    putString(RuntimeStateProviderContract.RESULT_BLOCKED_KEY, result.key)
                }
            }
            RuntimeStateProviderContract.METHOD_GET_RETENTION_DAYS -> Bundle().apply {
                // runBlocking holds the calling binder thread until the preference store answers.
                // An unset value gives DEFAULT_RUNTIME_LOG_RETENTION_DAYS.
                val days = runBlocking {
                    AppPreferencesDataStore.getInt(
                        context,
                        SettingsRepository.KEY_RUNTIME_LOG_RETENTION_DAYS,
                        SettingsRepository.DEFAULT_RUNTIME_LOG_RETENTION_DAYS,
                    )
                }
                putBoolean(RuntimeStateProviderContract.RESULT_OK, true)
                putInt(RuntimeStateProviderContract.RESULT_RETENTION_DAYS, days)
            }
            RuntimeStateProviderContract.METHOD_RECORD_HOOK_HEARTBEAT -> {
                // Prefers the process name, falls back to the package name, and passes null when
                // neither is sent.
                ActivationDiagnosticsStore.recordHeartbeat(
                    context,
                    extras?.getString(RuntimeStateProviderContract.EXTRA_PROCESS_NAME)
                        ?: extras?.getString(RuntimeStateProviderContract.EXTRA_PACKAGE_NAME),
                )
                Bundle().apply { putBoolean(RuntimeStateProviderContract.RESULT_OK, true) }
            }
            else -> null
        }
    }

    /**
     * Only call is served: query and getType give null, insert gives no uri, and update and delete
     * report 0 rows.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun getType(uri: Uri): String? = null

    companion object {
        const val AUTHORITY = "io.github.dalbetor.xinyi.relay.runtime_state"
    }
}
