/*
 * Saves a string as the value field of a record settings update, leaving the other fields unset.
 * After the update call returns, it confirms with the given snackbar text.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.RecordSettingsUpdate
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun updateRecordSettingsAndNotify(
    repository: SettingsPreferencesRepository,
    value: String,
    snackbarHostState: AppSnackbarHostState,
    savedSnackbarText: String,
) {
    repository.updateRecordSettings(
        RecordSettingsUpdate(value = value),
    )
    snackbarHostState.showLatestSnackbar(message = savedSnackbarText)
}
