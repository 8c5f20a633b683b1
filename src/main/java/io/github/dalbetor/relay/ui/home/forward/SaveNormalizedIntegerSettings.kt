/*
 * Normalizes a typed integer string with normalizeIntegerInput and sends it as the second field of
 * a diagnostics settings update through the repository. It then copies the returned snapshot into
 * the shared settings cell and finally calls notifySaved.
 */
package io.github.dalbetor.relay.ui.home.forward

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsUpdate
import io.github.dalbetor.relay.ui.common.normalizeIntegerInput
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun saveNormalizedIntegerSettings(
    repository: SettingsPreferencesRepository,
    updated: String,
    notifySaved: () -> Job,
    settings: SettingsStateCell,
) {
    // Only the second field of the update is set; all others keep their defaults.
    val snapshot =
        repository.updateDiagnosticsSettings(
            DiagnosticsSettingsUpdate(
                null,
                normalizeIntegerInput(updated),
            ),
        )
    updateSettingsState(settings, snapshot)
    // This runs only after the state is updated; if the repository call throws, neither the state
    // update nor this call happens.
    notifySaved()
}
