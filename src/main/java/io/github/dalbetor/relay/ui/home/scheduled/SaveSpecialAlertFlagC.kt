/*
 * Saves the require-authentication-for-alarm-UI flag, writes the resulting repository state into
 * the settings cell, then fires the save notice.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun saveSpecialAlertFlagC(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: SettingsStateCell,
) {
    setSpecialAlertSnapshot(
        settings = settings,
        state = repository.updateSpecialAlertSettings(
            SpecialAlertSettingsUpdate(requireAuthenticationForAlarmUi = enabled),
        ),
    )
    // Called last, so the settings cell already holds the new state when the notice fires.
    notifySaved()
}
