/*
 * Saves the sampleEnabled flag through the repository's general settings, applies the returned
 * snapshot to the general cell, and then calls notifySaved.
 */
package io.github.dalbetor.relay.ui.home.settings

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.GeneralSettingsUpdate
import unnamed.SettingsStateCell

/**
 * persist and sync general setting field enabled.
 */
internal suspend fun saveGeneralEnabled(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Unit,
    generalDelegate: SettingsStateCell,
) {
    val snapshot = repository.updateGeneralSettings(
        GeneralSettingsUpdate(sampleEnabled = enabled),
    )
    // Uses the general apply step, not the diagnostics one, matching the updateGeneralSettings
    // call above.
    applyGeneralSnapshot(
        generalDelegate = generalDelegate,
        snapshot = snapshot,
    )
    notifySaved()
}
