/*
 * Stores the forward-alert toggle, puts the settings the repository returns into the shared cell,
 * and then reports the save.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun saveForwardAlert(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: SettingsStateCell
) {
    setSettingsSnapshot(
        settings,
        repository.updateSpecialAlertSettings(
            SpecialAlertSettingsUpdate(
                notifyOnForward = enabled
            )
        )
    )
    // Called last so the cell already holds the new value; if the repository call throws, no
    // notice is sent.
    notifySaved()
}
