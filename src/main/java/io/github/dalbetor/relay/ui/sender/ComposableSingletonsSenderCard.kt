/*
 * Holds one reusable composable slot that draws a drag-handle icon, labelled with a localized
 * accessibility description from the core string resources.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.surface.AppIcon

internal val senderDragHandleIcon: @Composable () -> Unit = {
    AppIcon(Icons.Filled.DragHandle, stringResource(R.string.sender_priority_drag_handle))
}
