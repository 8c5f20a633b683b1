/*
 * Builds and shows the undo snackbar for a removed sender, then suspends until it ends and returns
 * its result. A blank sender name falls back to the type's display name, so the message never
 * names an empty sender.
 */
package io.github.dalbetor.relay.ui.sender

import android.content.Context
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.uikit.common.AppSnackbarDuration
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.AppSnackbarResult
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun awaitUndoSnackbar(
    snackbarHostState: AppSnackbarHostState,
    context: Context,
    removedSender: io.github.dalbetor.relay.engine.model.Sender
): AppSnackbarResult {
    val displayName = if (removedSender.name.isBlank()) {
        getSenderTypeName(context, removedSender.type)
    } else {
        removedSender.name
    }
    // The label passed in is what fills the placeholder of the removal message.
    val message = context.getString(R.string.sender_removed_with_undo, displayName)
    val actionLabel = context.getString(R.string.revoke)
    // Indefinite duration means this call only returns once the snackbar is dismissed or its
    // action is taken.
    return snackbarHostState.showLatestSnackbar(
        message = message,
        actionLabel = actionLabel,
        duration = AppSnackbarDuration.Indefinite
    )
}
