/*
 * Wraps one overview card with its edit controls and holds a helper for reordering cards. The
 * container only reports gestures: drag start, per-move vertical deltas and drag end go out
 * through callbacks. The caller feeds back isDragging and the accumulated dragOffsetY, which shift
 * the card. moveCardByVisible is a pure helper that swaps a card with its visible neighbour in the
 * stored order.
 */
package io.github.dalbetor.relay.ui.home.overview

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.zIndex
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.AppIconButton

/**
 * One overview card. In edit mode it gets a remove button and a drag handle; a card being dragged
 * follows the finger by dragOffsetY and is drawn above its neighbours.
 */
@Composable
internal fun HomeCardContainer(
    editMode: Boolean,
    cardId: String,
    isDragging: Boolean,
    dragOffsetY: Float,
    onClick: () -> Unit,
    onRemove: () -> Unit,
    onDragStart: (() -> Unit)?,
    onDragEnd: (() -> Unit)?,
    onDrag: ((Float) -> Unit)?,
    content: @Composable () -> Unit,
) {
    // The gesture block below is keyed only by cardId, so it is not restarted when the callbacks
    // change. Reading them through updated state makes it call the latest ones.
    val currentOnDragStart by rememberUpdatedState(onDragStart)
    val currentOnDragEnd by rememberUpdatedState(onDragEnd)
    val currentOnDrag by rememberUpdatedState(onDrag)
    // zIndex draws the dragged card above its siblings. translationY moves only the drawing, not
    // the layout, so the other cards keep their places during the drag.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("overview_card_$cardId")
            .zIndex(if (isDragging) 1f else 0f)
            .graphicsLayer { translationY = dragOffsetY }
            .alpha(if (isDragging) 0.9f else 1f),
    ) {
        content()
        // The controls are drawn after the content, in its top-end corner, so they sit on top of
        // it.
        if (editMode) {
            Row(modifier = Modifier.align(Alignment.TopEnd), verticalAlignment = Alignment.CenterVertically) {
                AppIcon(
                    Icons.Filled.DragHandle,
                    null,
                    modifier = Modifier.pointerInput(cardId) {
                        // Only the handle starts drags. A cancelled drag also calls onDragEnd, so
                        // the caller always gets an end after a start.
                        detectVerticalDragGestures(
                            onDragStart = { currentOnDragStart?.invoke() },
                            onDragEnd = { currentOnDragEnd?.invoke() },
                            onDragCancel = { currentOnDragEnd?.invoke() },
                        ) { change, dragAmount ->
                            change.consume()
                            // Consuming the change keeps enclosing scroll containers from acting
                            // on the same move. dragAmount is the vertical delta in pixels since
                            // the last event.
                            currentOnDrag?.invoke(dragAmount)
                        }
                    },
                )
                AppIconButton(onRemove) {
                    AppIcon(Icons.Filled.Close, stringResource(R.string.remove))
                }
            }
        }
    }
}

/**
 * Moves cardId one visible place up (direction -1) or down (1): it swaps places in the full order
 * with its visible neighbour, so hidden cards keep their slots. Without such a neighbour the
 * order is returned unchanged.
 */
internal fun moveCardByVisible(
    cardOrder: List<String>,
    visibleCardIds: List<String>,
    cardId: String,
    direction: Int,
): List<String> {
    val visibleIndex = visibleCardIds.indexOf(cardId)
    // A card that isn't visible has index -1, yet it could still find a neighbour (direction 1
    // gives index 0), which the next check rejects. Any direction is accepted: 2 swaps with the
    // card two visible places away.
    val neighbour = visibleCardIds.getOrNull(visibleIndex + direction) ?: return cardOrder
    if (visibleIndex < 0) return cardOrder
    val from = cardOrder.indexOf(cardId)
    val to = cardOrder.indexOf(neighbour)
    // Both ids must also appear in the full order; otherwise nothing changes.
    if (from < 0 || to < 0) return cardOrder
    // Works on a copy, so the input list is not modified. Example: with order [a, h, b, c] and
    // visible [a, b, c], moving b up gives neighbour a, from 2 and to 0, and the result is [b, h,
    // a, c], with hidden h staying in slot 1.
    return cardOrder.toMutableList().apply {
        this[from] = neighbour
        this[to] = cardId
    }
}
