/*
 * Shows a snackbar from non-suspending code: showLatestSnackbar runs in a coroutine launched in
 * coroutineScope, so the caller returns at once.
 */
package io.github.dalbetor.relay.ui.backup

import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Shows the message as the latest snackbar, without waiting for it. */
internal fun showMessage(
    coroutineScope: CoroutineScope,
    snackbarHostState: AppSnackbarHostState,
    message: String,
) {
    coroutineScope.launch { snackbarHostState.showLatestSnackbar(message) }
}
