/*
 * Clears every stored SMS blacklist hit and then offers an undo through a long snackbar. The hits
 * are read before the clear so that the undo can write the same list back.
 */
package io.github.dalbetor.relay.ui.record

import android.content.Context

import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.service.MessageRecordRepository
import io.github.dalbetor.uikit.common.AppSnackbarDuration
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.AppSnackbarResult
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun clearSmsBlacklistHitsWithUndo(
    repository: MessageRecordRepository,
    snackbarHostState: AppSnackbarHostState,
    context: Context,
) {
    // Keep every hit so the undo action can restore them.
    val removedHits = repository.listSmsBlacklistHits(limit = Int.MAX_VALUE)
    // With nothing stored, this returns before clearing anything or showing a snackbar.
    if (removedHits.isEmpty()) return
    repository.clearSmsBlacklistHits()

    // The message count is the number of hits read just before the clear.
    val message = context.getString(R.string.some_items_removed, removedHits.size)
    val actionLabel = context.getString(R.string.revoke)
    val result = snackbarHostState.showLatestSnackbar(
        message = message,
        actionLabel = actionLabel,
        duration = AppSnackbarDuration.Long,
    )
    // Any other snackbar result leaves the hits cleared.
    if (result == AppSnackbarResult.ActionPerformed) {
        repository.restoreSmsBlacklistHits(removedHits)
    }
}
