/*
 * Stores the given text as autoConfirmValue without normalizing it, puts the repository's returned
 * snapshot into the settings cell, then calls notifySaved.
 */
package io.github.dalbetor.relay.ui.home.verification

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.VerificationSettingsUpdate
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal suspend fun saveValueSetting(
    repository: SettingsPreferencesRepository,
    value: String,
    notifySaved: () -> Job,
    settings: SettingsStateCell,
) {
    // The cell takes the repository's returned snapshot, not the local input string.
    settings.value = repository.updateVerificationSettings(
        VerificationSettingsUpdate(autoConfirmValue = value),
    )
    notifySaved()
}
