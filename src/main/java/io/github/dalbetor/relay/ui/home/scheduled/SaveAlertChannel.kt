/*
 * Persists the chosen alert channel's id through the settings repository and writes the snapshot
 * the repository returns into the shared settings cell.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import unnamed.SettingsStateCell

internal suspend fun saveAlertChannel(
    repository: SettingsPreferencesRepository,
    option: ChannelOption,
    settings: SettingsStateCell
) {
    // Unlike the toggle savers beside it, this write raises no saved notice afterwards.
    setSettingsSnapshot(
        settings,
        repository.updateSpecialAlertSettings(
            SpecialAlertSettingsUpdate(
                preferredChannel = option.id
            )
        )
    )
}
