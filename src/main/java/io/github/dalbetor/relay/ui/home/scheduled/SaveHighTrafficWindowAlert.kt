/*
 * Saves the high-traffic window alert toggle, updates the shared settings cell from the repository
 * result, then signals the save.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun saveHighTrafficWindowAlert(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: SettingsStateCell
) {
    // Sets only notifyOnHighTrafficWindow; the plain high-traffic flag goes through
    // saveHighTrafficAlert instead.
    setSettingsSnapshot(
        settings,
        repository.updateSpecialAlertSettings(
            SpecialAlertSettingsUpdate(
                notifyOnHighTrafficWindow = enabled
            )
        )
    )
    notifySaved()
}
