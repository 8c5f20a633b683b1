/*
 * Saves the high-traffic alert toggle and mirrors the repository's resulting settings into the
 * shared cell before signalling completion.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun saveHighTrafficAlert(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: SettingsStateCell
) {
    // Only notifyOnHighTraffic is set in this update; the separate window flag is saved by
    // saveHighTrafficWindowAlert.
    setSettingsSnapshot(
        settings,
        repository.updateSpecialAlertSettings(
            SpecialAlertSettingsUpdate(
                notifyOnHighTraffic = enabled
            )
        )
    )
    notifySaved()
}
