/*
 * Saves the keep-screen-on-in-alarm-mode flag, mirrors the state the repository returns into the
 * settings cell, then announces the save.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun saveSpecialAlertFlagA(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: SettingsStateCell,
) {
    setSpecialAlertSnapshot(
        settings = settings,
        state = repository.updateSpecialAlertSettings(
            SpecialAlertSettingsUpdate(keepScreenOnInAlarmMode = enabled),
        ),
    )
    // Reached only if the update returned without throwing; the Job this yields is not awaited.
    notifySaved()
}
