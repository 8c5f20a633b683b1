/*
 * Saves the remoteConfigAutoFetch flag through the repository, applies the returned snapshot to
 * the diagnostics cell, and then calls notifySaved.
 */
package io.github.dalbetor.relay.ui.home.settings

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsUpdate
import unnamed.SettingsStateCell

/**
 * persist and sync diagnostics setting field nine.
 */
internal suspend fun saveDiagnosticsFieldNine(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Unit,
    diagnosticsDelegate: SettingsStateCell,
) {
    // The update names only remoteConfigAutoFetch, and the snapshot from this call, not the
    // enabled argument, is what reaches the cell.
    val snapshot = repository.updateDiagnosticsSettings(
        DiagnosticsSettingsUpdate(
            remoteConfigAutoFetch = enabled,
        ),
    )
    applyDiagnosticsSnapshot(
        diagnosticsDelegate = diagnosticsDelegate,
        snapshot = snapshot,
    )
    notifySaved()
}
