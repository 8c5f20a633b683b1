/*
 * Shows one sender as a card inside a swipe-to-dismiss box that allows only end-to-start swipes. A
 * completed swipe is caught through the box state's current value: an effect calls onSwipe and
 * snaps the box back, so the card never stays dismissed, and taking the row away is left to the
 * caller's list. The card tap, the switch and the handle button forward to their callbacks. The
 * caller's dragModifier wraps only the handle.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Switch
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.remember
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.engine.model.Sender
import io.github.dalbetor.uikit.surface.AppCard
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.appColor

/**
 * One sender row: name, type and priority order, the enabled switch and the drag handle. A swipe
 * from end to start deletes it (onSwipe); the switch calls onLongLeft with the new state.
 */
@Composable
internal fun SenderCard(
    sender: Sender,
    displayIndex: Int,
    dragModifier: Modifier,
    onClick: () -> Unit,
    onPriorityClick: () -> Unit,
    onSwipe: () -> Unit,
    onLongLeft: (Boolean) -> Unit,
) {
    val context = LocalContext.current
    // Not saveable: a sender brought back by undo, under the same key, starts settled again.
    val dismissState = remember(sender.id) {
        // The lambda is the positional threshold, half the swipe distance: on a 400 px wide card,
        // a swipe must pass 200 px to dismiss.
        SwipeToDismissBoxState(SwipeToDismissBoxValue.Settled) { distance -> distance * 0.5f }
    }
    // Keyed on currentValue, so the effect reruns only when the box settles into a new value.
    LaunchedEffect(dismissState.currentValue) {
        if (dismissState.currentValue == SwipeToDismissBoxValue.EndToStart) {
            onSwipe()
            // Snapping back resets the box; if onSwipe does not remove the sender, the row simply
            // shows settled again.
            dismissState.snapTo(SwipeToDismissBoxValue.Settled)
        }
    }
    // The background is empty, so nothing is drawn behind the card while it slides.
    SwipeToDismissBox(
        state = dismissState,
        enableDismissFromStartToEnd = false,
        backgroundContent = {},
        modifier = Modifier.padding(vertical = 4.dp),
    ) {
        AppCard(modifier = Modifier.fillMaxWidth(), onClick = onClick) {
            Row(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // weight(1f) gives the text whatever width is left, so the switch and handle keep
                // their natural size and long names are cut to one line.
                Column(Modifier.weight(1f)) {
                    AppText(sender.displayName(context), role = AppTextRole.Subtitle, maxLines = 1)
                    // displayIndex is zero-based and shown one-based: index 0 reads as order 1.
                    AppText(
                        getSenderTypeName(context, sender.type) + " · " +
                            stringResource(R.string.sender_priority_order, displayIndex + 1),
                        role = AppTextRole.BodySmall,
                        color = appColor(AppColorRole.OnSurfaceVariant),
                    )
                }
                // Only status 1 shows as on; the content description carries the sender's name so
                // screen readers can tell the switches apart.
                Switch(
                    checked = sender.status == 1,
                    onCheckedChange = onLongLeft,
                    modifier = Modifier.semantics { contentDescription = sender.displayName(context) },
                )
                // Tapping the handle calls onPriorityClick, while dragging comes from whatever
                // gesture dragModifier adds to this box.
                Box(dragModifier) {
                    AppIconButton(onClick = onPriorityClick, icon = senderDragHandleIcon)
                }
            }
        }
    }
}
