/*
 * Shows the message carried by a settings snackbar event on the shared snackbar host.
 */
package io.github.dalbetor.relay.ui.home

import io.github.dalbetor.relay.ui.home.settings.SettingsEvent
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal class MainActivitySettingsSnackbar(
    private val appSnackbarHostState: AppSnackbarHostState,
    private val event: SettingsEvent
) {
    suspend fun run() {
        // The cast throws ClassCastException for any other SettingsEvent subtype, so only
        // ShowSnackbar events may be passed.
        appSnackbarHostState.showLatestSnackbar((event as SettingsEvent.ShowSnackbar).message)
    }
}
