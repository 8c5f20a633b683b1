/*
 * Passes the saved-confirmation text to the host's showLatestSnackbar helper, suspending until
 * that call returns.
 */
package io.github.dalbetor.relay.ui.home.verification

import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun showSavedSnackbar(
    snackbarHostState: AppSnackbarHostState,
    savedSnackbarText: String,
) {
    snackbarHostState.showLatestSnackbar(savedSnackbarText)
}
