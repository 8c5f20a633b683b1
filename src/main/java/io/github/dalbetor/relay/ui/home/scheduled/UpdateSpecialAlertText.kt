/*
 * Saves the special alert text, which may be null, as a one-field update and passes the resulting
 * snapshot to applySpecialAlertSnapshot with the settings cell.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate

import unnamed.SettingsStateCell

private suspend fun updateSpecialAlertText(
    repository: SettingsPreferencesRepository,
    text: String?,
    settings: SettingsStateCell
) {
    val snapshot = repository.updateSpecialAlertSettings(
        SpecialAlertSettingsUpdate(specialAlertText = text)
    )
    applySpecialAlertSnapshot(settings, snapshot)
}
