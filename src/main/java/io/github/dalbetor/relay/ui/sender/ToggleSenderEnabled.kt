/*
 * Turns a sender on or off from the UI and reports the outcome in a snackbar launched in the given
 * scope.
 */
package io.github.dalbetor.relay.ui.sender

import android.content.Context
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun toggleSenderEnabled(
    viewModel: SenderViewModel,
    sender: Sender,
    scope: CoroutineScope,
    snackbarHostState: AppSnackbarHostState,
    context: Context,
    enabled: Boolean
) {
    // Only enabling is validated; disabling is always applied.
    if (enabled) {
        val result = viewModel.validateSenderForEnable(sender)
        // On a failed check the status is left unchanged and only the reason is shown.
        if (!result.valid) {
            scope.launch { showEnableFailedSnackbar(snackbarHostState, context, result) }
            return
        }
        // Reached only after validation passes; both branches then show the same follow-up
        // snackbar.
        viewModel.toggleSenderStatus(sender, enabled)
        scope.launch { showPrefSyncSnackbar(snackbarHostState, context) }
    } else {
        viewModel.toggleSenderStatus(sender, enabled)
        scope.launch { showPrefSyncSnackbar(snackbarHostState, context) }
    }
}
