/*
 * Saves the chosen option's id as the selected channel, then replaces the shared settings cell
 * with the repository's returned snapshot; no saved notice is fired here.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import unnamed.SettingsStateCell

internal suspend fun applyChannelOption(
    repository: SettingsPreferencesRepository,
    option: ChannelOption,
    settings: SettingsStateCell
) {
    val snapshot = repository.updateSpecialAlertSettings(
        SpecialAlertSettingsUpdate(selectedChannelId = option.id)
    )
    settings.value = snapshot
}
