/*
 * Removes one SMS blacklist hit and shows a long snackbar with a revoke action. The removal is
 * already applied while the snackbar is visible, and tapping the action writes the same hit back.
 */
package io.github.dalbetor.relay.ui.record

import android.content.Context

import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData
import io.github.dalbetor.relay.engine.service.MessageRecordRepository
import io.github.dalbetor.uikit.common.AppSnackbarDuration
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.AppSnackbarResult
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun deleteBlacklistHitWithUndo(
    repository: MessageRecordRepository,
    hit: ReadSmsBlacklistHitData,
    snackbarHostState: AppSnackbarHostState,
    context: Context,
) {
    repository.removeSmsBlacklistHits(listOf(hit))
    // The count is fixed at 1 because exactly one hit was removed.
    val message = context.getString(R.string.some_items_removed, 1)
    val actionLabel = context.getString(R.string.revoke)
    val result = snackbarHostState.showLatestSnackbar(
        message = message,
        actionLabel = actionLabel,
        duration = AppSnackbarDuration.Long,
    )
    // Any other snackbar result keeps the removal.
    if (result == AppSnackbarResult.ActionPerformed) {
        repository.restoreSmsBlacklistHits(listOf(hit))
    }
}
