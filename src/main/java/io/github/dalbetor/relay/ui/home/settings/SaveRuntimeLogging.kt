/*
 * Saves the runtimeLoggingEnabled flag, applies the returned snapshot to the diagnostics cell,
 * then calls the diagnostics bridge, log store and XLog directly before notifySaved, so the change
 * also acts on the running process.
 */
package io.github.dalbetor.relay.ui.home.settings

import io.github.dalbetor.relay.android.common.utils.XLog
import io.github.dalbetor.relay.android.diagnostics.RuntimeDiagnosticsBridge
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsUpdate
import io.github.dalbetor.smscode.runtime.common.diagnostics.RuntimeLogStore
import unnamed.SettingsStateCell

/**
 * persist and apply runtime logging settings immediately.
 */
internal suspend fun saveRuntimeLogging(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Unit,
    diagnosticsDelegate: SettingsStateCell,
) {
    val snapshot = repository.updateDiagnosticsSettings(
        DiagnosticsSettingsUpdate(runtimeLoggingEnabled = enabled),
    )
    applyDiagnosticsSnapshot(
        diagnosticsDelegate = diagnosticsDelegate,
        snapshot = snapshot,
    )
    RuntimeDiagnosticsBridge.ensureInstalled()
    // Uses the enabled argument, not the snapshot's value.
    RuntimeLogStore.setEnabled(enabled)
    // The level is set to 2 whether logging was turned on or off.
    XLog.setLogLevel(2)
    notifySaved()
}
