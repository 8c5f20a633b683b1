/*
 * Saves the battery-alert on/off flag through the repository, then puts the returned settings
 * snapshot into the shared state cell.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun applyBatteryEnabled(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: SettingsStateCell
) {
    val snapshot = repository.updateSpecialAlertSettings(
        SpecialAlertSettingsUpdate(batteryEnabled = enabled)
    )
    // The cell gets the repository's snapshot, not the request, and is set before notifySaved
    // runs.
    settings.value = snapshot
    notifySaved()
}
