/*
 * Saves an edited integer text field as autoConfirmIntegerFallbackValue. The input goes through
 * normalizeIntegerInput, is sent as a VerificationSettingsUpdate, and the returned snapshot
 * replaces the shared settings state.
 */
package io.github.dalbetor.relay.ui.home.verification

import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.VerificationSettingsUpdate
import io.github.dalbetor.relay.ui.common.normalizeIntegerInput
import kotlinx.coroutines.Job

internal suspend fun saveIntegerInputSettingAlt(
    repository: SettingsPreferencesRepository,
    updated: String,
    notifySaved: () -> Job,
    settings: MutableState<VerificationSettingsSnapshot>,
) {
    settings.value = repository.updateVerificationSettings(
        VerificationSettingsUpdate(
            autoConfirmIntegerFallbackValue = normalizeIntegerInput(updated),
        ),
    )
    // Runs only after the write returns, so a failing update throws before notifySaved is called.
    notifySaved()
}
