/*
 * Saves the chosen option's id as the charging channel, then stores the repository's returned
 * snapshot in the shared settings cell; unlike the toggles, no saved notice follows.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import unnamed.SettingsStateCell

internal suspend fun applyChargingOption(
    repository: SettingsPreferencesRepository,
    option: ChannelOption,
    settings: SettingsStateCell
) {
    val snapshot = repository.updateSpecialAlertSettings(
        SpecialAlertSettingsUpdate(chargingChannelId = option.id)
    )
    settings.value = snapshot
}
