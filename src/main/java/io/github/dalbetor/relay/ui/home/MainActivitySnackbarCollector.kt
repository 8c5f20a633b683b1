/*
 * Forwards each message from the activity's snackbarMessages flow to the snackbar host, in order.
 */
package io.github.dalbetor.relay.ui.home

import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal class MainActivitySnackbarCollector(
    private val activity: MainActivity,
    private val appSnackbarHostState: AppSnackbarHostState
) {
    suspend fun run() {
        // collect suspends until the flow completes or the coroutine is cancelled, so run occupies
        // its caller that long.
        activity.snackbarMessages.collect { message ->
            appSnackbarHostState.showLatestSnackbar(message)
        }
    }
}
