/*
 * Follows the same steps as updateVerificationEnabled, except that the flag goes into the twelfth
 * update position instead of the fifth. It writes through the repository, stores the returned
 * snapshot, then calls the saved callback.
 */
package io.github.dalbetor.relay.ui.home.verification

import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.VerificationSettingsUpdate
import kotlinx.coroutines.Job

internal suspend fun updateVerificationEnabledAlt(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Job,
    settings: MutableState<VerificationSettingsSnapshot>
) {
    // Only the twelfth field of the update is set; all others are left null.
    val snapshot = repository.updateVerificationSettings(
        VerificationSettingsUpdate(
            null, null, null, null, null, null,
            null, null, null, null, null, enabled
        )
    )
    settings.value = snapshot
    // Called only after the state is set, and the returned Job is not awaited.
    notifySaved()
}
