/*
 * Suspending extension that hands message straight to showLatestSnackbar, returning once that
 * suspending call completes.
 */
package io.github.dalbetor.relay.ui.home.overview

import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

private suspend fun AppSnackbarHostState.showSnackbarMessage(message: String) {
    showLatestSnackbar(message)
}
