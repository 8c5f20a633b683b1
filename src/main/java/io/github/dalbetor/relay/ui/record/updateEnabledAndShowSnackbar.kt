/*
 * Saves the enabled flag for the currently selected record tab, then confirms the save with a
 * snackbar.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.RecordSettingsUpdate
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import unnamed.IntStateValue

internal suspend fun updateEnabledAndShowSnackbar(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    snackbarHostState: AppSnackbarHostState,
    savedSnackbarText: String,
    selectedRecordTab: IntStateValue
) {
    // Indexes 0, 1 and 2 map to sms, notification and notification content; any other index falls
    // through to the OTP notification flag, so index 5 updates otpNotification.
    val update = when (selectedRecordTabIndex(selectedRecordTab)) {
        0 -> RecordSettingsUpdate(sms = enabled)
        1 -> RecordSettingsUpdate(notification = enabled)
        2 -> RecordSettingsUpdate(notificationContent = enabled)
        else -> RecordSettingsUpdate(otpNotification = enabled)
    }
    repository.updateRecordSettings(update)
    // The confirmation appears only after updateRecordSettings returns, so a thrown failure shows
    // no snackbar.
    snackbarHostState.showLatestSnackbar(message = savedSnackbarText)
}
