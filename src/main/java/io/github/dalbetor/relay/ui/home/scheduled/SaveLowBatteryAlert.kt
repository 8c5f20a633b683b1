/*
 * Saves the low-battery alert toggle, refreshes the shared settings cell with the repository's
 * returned snapshot, and then signals the save.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun saveLowBatteryAlert(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: SettingsStateCell
) {
    setSettingsSnapshot(
        settings,
        repository.updateSpecialAlertSettings(
            SpecialAlertSettingsUpdate(
                notifyOnLowBattery = enabled
            )
        )
    )
    // Runs after the cell is set, so it already reflects the change when the notice fires; an
    // exception from the repository skips it.
    notifySaved()
}
