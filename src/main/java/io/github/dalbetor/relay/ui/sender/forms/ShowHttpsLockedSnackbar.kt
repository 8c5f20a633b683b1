/*
 * Passes the HTTPS-locked hint text to showLatestSnackbar on the given snackbar host state.
 */
package io.github.dalbetor.relay.ui.sender.forms

import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun showHttpsLockedSnackbar(
    state: AppSnackbarHostState,
    httpsLockedHint: String,
) {
    state.showLatestSnackbar(httpsLockedHint)
}
