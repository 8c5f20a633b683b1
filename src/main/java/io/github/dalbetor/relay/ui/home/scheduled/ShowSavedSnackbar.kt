/*
 * Shows the given saved-confirmation text through showLatestSnackbar and suspends for as long as
 * that call does.
 */
package io.github.dalbetor.relay.ui.home.scheduled

import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

private suspend fun showSavedSnackbar(
    snackbarHostState: AppSnackbarHostState,
    savedSnackbarText: String
) {
    snackbarHostState.showLatestSnackbar(savedSnackbarText)
}
