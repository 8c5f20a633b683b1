/*
 * Suspending helper that passes the message text unchanged to showLatestSnackbar on this host
 * state.
 */
package io.github.dalbetor.relay.ui.home.overview

import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

private suspend fun AppSnackbarHostState.showSnackbarMessage(message: String) {
    showLatestSnackbar(message)
}
