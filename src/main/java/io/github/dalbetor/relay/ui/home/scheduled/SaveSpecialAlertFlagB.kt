/*
 * Saves the sync-silent-mode-using-volume-alarm flag and puts the state the repository hands back
 * into the settings cell before announcing it.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun saveSpecialAlertFlagB(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: SettingsStateCell,
) {
    // The repository update is evaluated as an argument first, so the snapshot holds exactly what
    // it returned.
    setSpecialAlertSnapshot(
        settings = settings,
        state = repository.updateSpecialAlertSettings(
            SpecialAlertSettingsUpdate(syncSilentModeUsingVolumeAlarm = enabled),
        ),
    )
    notifySaved()
}
