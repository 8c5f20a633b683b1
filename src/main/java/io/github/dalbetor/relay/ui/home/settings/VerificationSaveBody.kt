/*
 * Saves the verification switch: the repository receives a VerificationSettingsUpdate built from
 * enabled alone, its returned snapshot replaces verificationState, and notifySaved runs last,
 * after the state already holds the new snapshot.
 */
package io.github.dalbetor.relay.ui.home.settings

import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.VerificationSettingsUpdate

internal suspend fun saveVerificationSettings(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Unit,
    verificationState: MutableState<VerificationSettingsSnapshot?>,
) {
    val snapshot = repository.updateVerificationSettings(
        VerificationSettingsUpdate(enabled = enabled),
    )
    verificationState.value = snapshot
    notifySaved()
}
