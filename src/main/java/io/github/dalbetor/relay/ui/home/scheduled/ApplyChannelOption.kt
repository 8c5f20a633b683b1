/*
 * Saves the chosen channel's id as the special alert channel, then passes the snapshot the
 * repository returns to applySpecialAlertSnapshot along with the settings cell.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate

import unnamed.SettingsStateCell

private suspend fun applyChannelOption(
    repository: SettingsPreferencesRepository,
    channel: ChannelOption,
    settings: SettingsStateCell
) {
    val snapshot = repository.updateSpecialAlertSettings(
        SpecialAlertSettingsUpdate(specialAlertChannelId = channel.id)
    )
    applySpecialAlertSnapshot(settings, snapshot)
}
