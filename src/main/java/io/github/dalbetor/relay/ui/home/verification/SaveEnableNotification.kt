package io.github.dalbetor.relay.ui.home.verification

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

/**
 * Always persists true, so this path never turns the notification off.
 */
internal suspend fun saveEnableNotification(
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    settings: SettingsStateCell
) = persistEnableNotification(repository, notifySaved, settings, true)
