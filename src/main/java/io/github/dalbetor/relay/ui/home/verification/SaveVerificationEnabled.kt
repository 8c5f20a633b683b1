/*
 * Saves the primary verification flag through the repository and, once the suspending update
 * returns, publishes the new snapshot to Compose state before the saved notice.
 */
package io.github.dalbetor.relay.ui.home.verification

import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.VerificationSettingsUpdate
import kotlinx.coroutines.Job

internal suspend fun saveVerificationEnabled(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: MutableState<VerificationSettingsSnapshot>,
) {
    val updated =
        repository.updateVerificationSettings(
            VerificationSettingsUpdate(enabled = enabled),
        )
    settings.value = updated
    // The returned Job is not awaited, so this returns once the notice starts.
    notifySaved()
}
