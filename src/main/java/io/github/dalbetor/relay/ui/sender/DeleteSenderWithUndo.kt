/*
 * Deletes a sender at once and starts the undo flow in the background, so the caller returns
 * without waiting for the snackbar.
 */
package io.github.dalbetor.relay.ui.sender

import android.content.Context
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal fun deleteSenderWithUndo(
    sender: Sender,
    viewModel: SenderViewModel,
    scope: CoroutineScope,
    snackbarHostState: AppSnackbarHostState,
    context: Context
) {
    // The same snapshot is deleted and later given back for restoring.
    val removedSender = sender.copy()
    viewModel.deleteSender(removedSender)
    scope.launch {
        // `this` is the launched coroutine's scope, so the snackbar job runs as its child.
        restoreRemovedSender(this, viewModel, removedSender, snackbarHostState, context)
    }
}
