/*
 * Runs the undo window for a deleted sender and closes it after a fixed wait.
 */
package io.github.dalbetor.relay.ui.sender

import android.content.Context
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.AppSnackbarResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

// Offers undo for five seconds, then restores the sender if the snackbar action was taken.
internal suspend fun restoreRemovedSender(
    scope: CoroutineScope,
    viewModel: SenderViewModel,
    removedSender: Sender,
    snackbarHostState: AppSnackbarHostState,
    context: Context
) {
    // The snackbar is shown in its own coroutine so the timer below can run while it is on screen.
    val snackbarResultDeferred = scope.async {
        awaitUndoSnackbar(snackbarHostState, context, removedSender)
    }

    delay(5000)
    // Still active means the user has not answered yet, so the current snackbar is closed to end
    // the window.
    if (snackbarResultDeferred.isActive) {
        snackbarHostState.currentSnackbarData?.dismiss()
    }

    // A failed or cancelled await yields null, which counts as no undo.
    val snackbarResult = runCatching { snackbarResultDeferred.await() }.getOrNull()
    // Any other result, such as a dismissal, leaves the sender deleted.
    if (snackbarResult == AppSnackbarResult.ActionPerformed) {
        viewModel.restoreSender(removedSender)
    }
}
