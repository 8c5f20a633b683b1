/*
 * Stores whether auth-failure alerts are enabled, copies the repository's returned settings into
 * the shared cell, then signals that the save finished.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun saveAuthFailureAlert(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: SettingsStateCell
) {
    setSettingsSnapshot(
        settings,
        repository.updateSpecialAlertSettings(
            SpecialAlertSettingsUpdate(
                notifyOnAuthFailure = enabled
            )
        )
    )
    // Reached only after the update returns, so a thrown failure skips the notice; the Job it
    // returns is discarded.
    notifySaved()
}
