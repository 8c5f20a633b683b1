/*
 * Suspending helper that forwards the given message text as-is to showLatestSnackbar on this host.
 */
package io.github.dalbetor.relay.ui.home.overview

import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

private suspend fun AppSnackbarHostState.showSnackbarMessage(message: String) {
    showLatestSnackbar(message)
}
