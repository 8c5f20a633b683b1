/*
 * Saves the enablePerformanceMonitoring flag through the repository, passes the snapshot it
 * returns to applyDiagnosticsSnapshot with the given cell, and then calls notifySaved, in that
 * order.
 */
package io.github.dalbetor.relay.ui.home.settings

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsUpdate
import unnamed.SettingsStateCell

/**
 * persist and sync diagnostics setting field eight.
 */
internal suspend fun saveDiagnosticsFieldEight(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Unit,
    diagnosticsDelegate: SettingsStateCell,
) {
    val snapshot = repository.updateDiagnosticsSettings(
        DiagnosticsSettingsUpdate(
            enablePerformanceMonitoring = enabled,
        ),
    )
    applyDiagnosticsSnapshot(
        diagnosticsDelegate = diagnosticsDelegate,
        snapshot = snapshot,
    )
    // Reached only after both earlier calls return; an exception from either one skips it.
    notifySaved()
}
