/*
 * Shows the exception's message in a snackbar, or a fixed fallback text when the message is null.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun showScanFailure(snackbarHostState: AppSnackbarHostState, e: Exception) {
    snackbarHostState.showLatestSnackbar(e.message ?: "Scan failed")
}
