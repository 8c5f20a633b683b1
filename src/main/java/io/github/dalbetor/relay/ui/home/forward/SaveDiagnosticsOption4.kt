package io.github.dalbetor.relay.ui.home.forward

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsUpdate
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun saveDiagnosticsOption4(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: SettingsStateCell,
) {
    // Only the fifth field of the update is set; all others keep their defaults.
    val snapshot =
        repository.updateDiagnosticsSettings(
            DiagnosticsSettingsUpdate(null, null, null, null, enabled),
        )
    // State is taken from the returned snapshot, so every field matches storage.
    updateSettingsState(settings, snapshot)
    // Runs only after the state update, and its Job is not awaited.
    notifySaved()
}
