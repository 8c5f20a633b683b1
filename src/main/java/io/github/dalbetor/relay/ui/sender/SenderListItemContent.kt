/*
 * Renders one row of the sender list: it takes the sender at the given index, builds a drag
 * gesture handler and swipe and long-press actions for it, and hands them to SenderCard. Per-row
 * state such as the drag offset is kept with remember, while the dragged sender id, the displayed
 * order and the sender being priority-edited live in MutableState holders passed in from outside,
 * so every row reads and writes the same values.
 */
package io.github.dalbetor.relay.ui.sender

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import kotlinx.coroutines.CoroutineScope

class SenderListItemContent(
    private val items: List<Sender>,
    private val viewModel: SenderViewModel,
    private val latestDisplayedSenders: State<List<Sender>>,
    private val senders: State<List<Sender>>,
    private val listState: LazyListState,
    private val scope: CoroutineScope,
    private val onEditClick: (Long) -> Unit,
    private val context: Context,
    private val draggingSenderId: MutableState<Long?>,
    private val displayedSenders: MutableState<List<Sender>>,
    private val priorityEditingSender: MutableState<Sender?>,
    private val snackbarHostState: AppSnackbarHostState,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // The index must be within items, or this throws.
        val sender = items[index]
        // Keyed on the id, so a row reused for another sender starts at offset 0, while the offset
        // survives recomposition for the same sender.
        val offsetY = remember(sender.id) { mutableFloatStateOf(0f) }
        // The dragged-id and displayed-list holders are passed as holders rather than their
        // current values, and they are not remember keys, so the handler is rebuilt only when one
        // of the listed keys changes.
        val dragModifier =
            remember(sender, offsetY, viewModel, latestDisplayedSenders, senders, listState, scope) {
                senderDragModifier(
                    sender = sender,
                    draggingSenderId = draggingSenderId,
                    offsetY = offsetY,
                    viewModel = viewModel,
                    latestDisplayedSenders = latestDisplayedSenders,
                    senders = senders,
                    displayedSenders = displayedSenders,
                    listState = listState,
                    scope = scope,
                )
            }
        val itemModifier =
            Modifier
                .pointerInput(sender.id, dragModifier)
        // Position of the sender in the currently displayed list, 0 when it is not there
        val stableDisplayIndex =
            displayedSenders.value
                .indexOfFirst { it.id == sender.id }
                .coerceAtLeast(0)
        // With displayedSenders [C, A] and items [A, C], the card for A at index 0 gets
        // displayIndex 1.
        SenderCard(
            sender = sender,
            displayIndex = stableDisplayIndex,
            dragModifier = itemModifier,
            onClick = { onEditClick(sender.id) },
            onPriorityClick = { priorityEditingSender.value = sender },
            onSwipe =
                remember(viewModel, sender, scope, context) {
                    senderSwipeAction(
                        viewModel = viewModel,
                        sender = sender,
                        scope = scope,
                        snackbarHostState = snackbarHostState,
                        context = context,
                    )
                },
            onLongLeft =
                remember(sender, viewModel, scope, context) {
                    senderLongPressAction(
                        sender = sender,
                        viewModel = viewModel,
                        scope = scope,
                        snackbarHostState = snackbarHostState,
                        context = context,
                    )
                },
        )
    }
}
