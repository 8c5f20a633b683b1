/*
 * Suspend wrapper that shows a message through showLatestSnackbar, passing no action label or
 * duration.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun showSnackbar(snackbarHostState: AppSnackbarHostState, message: String) {
    snackbarHostState.showLatestSnackbar(message = message)
}
