/*
 * Writes the enabled flag through the repository as a single-field update. It then replaces the
 * held settings snapshot with the returned one and calls the saved callback.
 */
package io.github.dalbetor.relay.ui.home.verification

import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.VerificationSettingsUpdate
import kotlinx.coroutines.Job

internal suspend fun updateVerificationEnabled(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: MutableState<VerificationSettingsSnapshot>
) {
    // Only the fifth field of the update is set; all others are left null.
    val snapshot = repository.updateVerificationSettings(
        VerificationSettingsUpdate(null, null, null, null, enabled)
    )
    // Set only after the suspending write returns, so the state holds what the repository gave
    // back.
    settings.value = snapshot
    notifySaved()
}
