/*
 * Saves the secondary verification flag (enabled2FA) through the repository, then publishes the
 * returned snapshot to Compose state and fires the saved notification.
 */
package io.github.dalbetor.relay.ui.home.verification

import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.VerificationSettingsUpdate
import kotlinx.coroutines.Job

internal suspend fun saveSecondaryVerificationEnabled(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: MutableState<VerificationSettingsSnapshot>,
) {
    val updated =
        repository.updateVerificationSettings(
            VerificationSettingsUpdate(
                enabled2FA = enabled,
            ),
        )
    // Stores the repository's returned snapshot, not a locally patched copy, so the state matches
    // the update's result.
    settings.value = updated
    notifySaved()
}
