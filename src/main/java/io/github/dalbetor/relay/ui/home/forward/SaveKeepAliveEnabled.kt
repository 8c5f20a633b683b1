package io.github.dalbetor.relay.ui.home.forward

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsUpdate
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun saveKeepAliveEnabled(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: SettingsStateCell,
) {
    // Only the first field of the update is set; all others keep their defaults.
    val snapshot =
        repository.updateDiagnosticsSettings(
            DiagnosticsSettingsUpdate(enabled),
        )
    // State comes from the returned snapshot, so it matches what was stored.
    updateSettingsState(settings, snapshot)
    // Runs after the state update; its Job is not awaited.
    notifySaved()
}
