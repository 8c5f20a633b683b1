/*
 * Writes the given string into the record settings as the value field alone. After that suspending
 * write returns, it shows the caller's saved text as a snackbar.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.RecordSettingsUpdate
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun updateRecordValueAndNotify(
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
