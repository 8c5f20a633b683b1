/*
 * Saves the special alert value, which may be null, as a one-field update and passes the resulting
 * snapshot to applySpecialAlertSnapshot with the settings cell.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate

import unnamed.SettingsStateCell

private suspend fun updateSpecialAlertValue(
    repository: SettingsPreferencesRepository,
    value: String?,
    settings: SettingsStateCell
) {
    val snapshot = repository.updateSpecialAlertSettings(
        SpecialAlertSettingsUpdate(specialAlertValue = value)
    )
    applySpecialAlertSnapshot(settings, snapshot)
}
