package io.github.dalbetor.relay.ui.home.overview

import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

/**
 * Suspending helper that sends the message text unchanged to showLatestSnackbar on this host
 * state.
 */
private suspend fun AppSnackbarHostState.showSnackbarMessage(message: String) {
    showLatestSnackbar(message)
}
