/*
 * Saves the debugViewEnabled flag, pushes the repository's returned snapshot into the diagnostics
 * cell, and then signals the save through notifySaved.
 */
package io.github.dalbetor.relay.ui.home.settings

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsUpdate
import unnamed.SettingsStateCell

/**
 * persist and sync diagnostics setting field ten.
 */
internal suspend fun saveDiagnosticsFieldTen(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Unit,
    diagnosticsDelegate: SettingsStateCell,
) {
    val snapshot = repository.updateDiagnosticsSettings(
        DiagnosticsSettingsUpdate(
            debugViewEnabled = enabled,
        ),
    )
    applyDiagnosticsSnapshot(
        diagnosticsDelegate = diagnosticsDelegate,
        snapshot = snapshot,
    )
    // Runs last, so the callback fires only once the stored value and the cell have both been
    // updated without an exception.
    notifySaved()
}
