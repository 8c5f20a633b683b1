/*
 * Saves the record on/off flag as a settings update that carries only that field. Once the
 * suspending update returns, it shows the caller's saved text in a snackbar.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.RecordSettingsUpdate
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun updateRecordEnabledAndNotify(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    snackbarHostState: AppSnackbarHostState,
    savedSnackbarText: String,
) {
    repository.updateRecordSettings(
        RecordSettingsUpdate(enabled = enabled),
    )
    // The snackbar appears only after the update call has finished.
    snackbarHostState.showLatestSnackbar(message = savedSnackbarText)
}
