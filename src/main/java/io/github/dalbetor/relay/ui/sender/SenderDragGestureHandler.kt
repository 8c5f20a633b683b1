/*
 * Lets the user drag one sender row vertically to a new place in a lazy list. Each drag event adds
 * to a shared offset, scrolls the list when the pointer nears an edge, and asks moveDraggedSender
 * to reorder the displayed list. On drag end the dragged id and offset are cleared and the view
 * model gets priorities built from the latest displayed order. On cancel the displayed list is
 * reset to senders instead, so nothing is saved. senderDragModifier builds the handler from state
 * objects it shares with the calling composable.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import io.github.dalbetor.relay.engine.model.Sender
import kotlinx.coroutines.launch

/**
 * Holds no state of its own; every change goes into the MutableState objects it was given.
 */
private class SenderDragGestureHandler(
    private val sender: Sender,
    private val draggingSenderId: MutableState<Long?>,
    private val dragOffset: MutableFloatState,
    private val viewModel: SenderViewModel,
    private val latestDisplayedSenders: State<List<Sender>>,
    private val senders: State<List<Sender>>,
    private val displayedSenders: MutableState<List<Sender>>,
    private val listState: androidx.compose.foundation.lazy.LazyListState,
    private val scope: kotlinx.coroutines.CoroutineScope
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectVerticalDragGestures(
            onDragStart = DragStartAction(
                sender = sender,
                draggingSenderId = draggingSenderId,
                dragOffset = dragOffset
            ),
            onVerticalDrag = { change, offset ->
                change.consume()
                dragOffset.floatValue += offset
                val viewportBottom = listState.layoutInfo.viewportEndOffset
                val itemOffset = listState.layoutInfo.visibleItemsInfo.firstOrNull { it.key == sender.id }?.offset
                val pointerY = itemOffset?.let { it + change.position.y }
                // Auto-scroll the list while the pointer is near its top or bottom edge
                when {
                    // pointerY is the row's offset in the viewport plus the pointer's y within the
                    // row. For example, 20 + 50 = 70 is below 96, so the list scrolls up 36 px. If
                    // the row is not among the visible items, pointerY is null and no scroll
                    // happens.
                    pointerY != null && pointerY < 96f -> {
                        // The drag callback is not a suspend function, so each event launches its
                        // own coroutine to run the suspending scrollBy.
                        scope.launch {
                            listState.scrollBy(-36f)
                        }
                    }
                    // With viewportEndOffset 1000, any pointerY above 904 scrolls the list down 36
                    // px on each drag event.
                    pointerY != null && pointerY > viewportBottom - 96 -> {
                        scope.launch {
                            listState.scrollBy(36f)
                        }
                    }
                }
                val moved = moveDraggedSender(
                    listState = listState,
                    latestDisplayedSenders = latestDisplayedSenders,
                    displayedSenders = displayedSenders,
                    draggingSenderId = sender.id,
                    dragOffset = dragOffset.floatValue
                )
                if (moved) {
                    // After a move the offset starts again from zero, so the next swap needs new
                    // drag distance.
                    dragOffset.floatValue = 0f
                }
            },
            onDragEnd = {
                draggingSenderId.value = null
                dragOffset.floatValue = 0f
                viewModel.updateSenderPriorities(priorityMapForOrder(latestDisplayedSenders.value))
            },
            onDragCancel = {
                draggingSenderId.value = null
                displayedSenders.value = senders.value
                dragOffset.floatValue = 0f
            }
        )
    }
}

/** The pointer handler that lets one sender row be dragged to a new place. */
internal fun senderDragModifier(
    sender: Sender,
    draggingSenderId: MutableState<Long?>,
    offsetY: MutableFloatState,
    viewModel: SenderViewModel,
    latestDisplayedSenders: State<List<Sender>>,
    senders: State<List<Sender>>,
    displayedSenders: MutableState<List<Sender>>,
    listState: androidx.compose.foundation.lazy.LazyListState,
    scope: kotlinx.coroutines.CoroutineScope,
): PointerInputEventHandler = SenderDragGestureHandler(
    sender, draggingSenderId, offsetY, viewModel, latestDisplayedSenders, senders, displayedSenders, listState, scope,
)
