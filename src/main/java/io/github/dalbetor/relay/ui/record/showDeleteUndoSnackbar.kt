/*
 * Shows an undo snackbar after one message is removed, and asks the view model to restore that
 * message if the action is tapped.
 */
package io.github.dalbetor.relay.ui.record

import android.content.Context
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.uikit.common.AppSnackbarDuration
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.AppSnackbarResult
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun showDeleteUndoSnackbar(
    snackbarHostState: AppSnackbarHostState,
    context: Context,
    viewModel: CodeRecordViewModel,
    target: SmsMsg
) {
    // The count passed to the string is fixed at 1 because only one target is handled, and the
    // long duration leaves more time to tap.
    val result = snackbarHostState.showLatestSnackbar(
        message = context.getString(R.string.some_items_removed, 1),
        actionLabel = context.getString(R.string.revoke),
        duration = AppSnackbarDuration.Long
    )
    // Any other result leaves the removal as it is.
    if (result == AppSnackbarResult.ActionPerformed) {
        viewModel.restoreSmsMsgList(listOf(target))
    }
}
