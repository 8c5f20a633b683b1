/*
 * Saves the module enabled switch as a GeneralSettingsUpdate, stores the returned snapshot in
 * generalState, then calls notifySaved; if the update call throws, neither the state nor the
 * callback is touched.
 */
package io.github.dalbetor.relay.ui.home.settings

import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.GeneralSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.GeneralSettingsUpdate

internal suspend fun saveGeneralSettings(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Unit,
    generalState: MutableState<GeneralSettingsSnapshot?>,
) {
    val snapshot = repository.updateGeneralSettings(
        GeneralSettingsUpdate(moduleEnabled = enabled),
    )
    generalState.value = snapshot
    notifySaved()
}
