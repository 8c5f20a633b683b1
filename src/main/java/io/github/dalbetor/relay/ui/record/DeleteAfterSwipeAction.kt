/*
 * Swipe effect body: deletes the bound record once the row's dismiss state has left Settled, but
 * only while the page is active.
 */
package io.github.dalbetor.relay.ui.record

import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.CoroutineScope

internal class DeleteAfterSwipeAction(
    private val isActive: Boolean,
    private val dismissState: SwipeToDismissBoxState,
    private val onDelete: (SmsMsg) -> Unit,
    private val smsMsg: SmsMsg,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Any non-Settled value counts, so a finished swipe in either direction triggers the
        // delete.
        if (isActive && dismissState.currentValue != SwipeToDismissBoxValue.Settled) {
            onDelete(smsMsg)
        }
    }
}
