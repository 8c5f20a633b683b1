/*
 * Shows the saved-message text via showLatestSnackbar on the host state; being suspend, it must
 * run inside a coroutine.
 */
package io.github.dalbetor.relay.ui.home.settings

import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

/**
 * ShowSaved quick message.
 */
internal suspend fun showSavedSnackbar(
    snackbarHostState: AppSnackbarHostState,
    savedSnackbarText: String,
) {
    snackbarHostState.showLatestSnackbar(savedSnackbarText)
}
