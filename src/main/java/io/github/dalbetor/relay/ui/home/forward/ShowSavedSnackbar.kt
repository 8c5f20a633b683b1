/*
 * Passes the given text to the host state's showLatestSnackbar extension and suspends until that
 * call returns.
 */
package io.github.dalbetor.relay.ui.home.forward

import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

private suspend fun showSavedSnackbar(
    snackbarHostState: AppSnackbarHostState,
    text: String
) {
    snackbarHostState.showLatestSnackbar(text)
}
