/*
 * Shows an undo snackbar after several messages are removed, and restores all of them through the
 * view model if the action is tapped.
 */
package io.github.dalbetor.relay.ui.record

import android.content.Context
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.uikit.common.AppSnackbarDuration
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.AppSnackbarResult
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun showRemovedItemsSnackbar(
    snackbarHostState: AppSnackbarHostState,
    context: Context,
    deleteList: List<SmsMsg>,
    viewModel: CodeRecordViewModel
) {
    // The count comes from deleteList.size, so removing three messages formats the string with 3.
    val result = snackbarHostState.showLatestSnackbar(
        message = context.getString(R.string.some_items_removed, deleteList.size),
        actionLabel = context.getString(R.string.revoke),
        duration = AppSnackbarDuration.Long
    )
    // Undo restores the whole list in one call; any other result keeps the removal.
    if (result == AppSnackbarResult.ActionPerformed) {
        viewModel.restoreSmsMsgList(deleteList)
    }
}
