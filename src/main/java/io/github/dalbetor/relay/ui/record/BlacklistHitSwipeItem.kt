/*
 * Draws one row of the blacklist hit list as a swipe-to-dismiss item. A swipe in either direction
 * hands the hit to the caller for deletion, and a tap opens its detail. Deletion is driven by an
 * effect that watches the dismiss state settle on a dismissed value, not by a callback from the
 * swipe box. The caller supplies the date format and the icon bitmap, and the bitmap is converted
 * once for the leading image.
 */
package io.github.dalbetor.relay.ui.record

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Sms
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.SwipeToDismissBoxDefaults
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData
import io.github.dalbetor.uikit.surface.AppIcon
import io.github.dalbetor.uikit.surface.WorkspaceListItem
import io.github.dalbetor.uikit.surface.pageSurfaceColor
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.text.AppTextRole
import io.github.dalbetor.uikit.theme.AppColorRole
import io.github.dalbetor.uikit.theme.appColor
import java.text.SimpleDateFormat

/** The default SMS app's icon once loaded, or null before that or when there is none. */
internal fun defaultSmsIconBitmap(defaultSmsIconDelegate: MutableState<Bitmap?>): Bitmap? = defaultSmsIconDelegate.value

/**
 * One blacklist hit: the sender, the blocked text and the time, under the default SMS app's icon.
 * A tap opens the detail; a swipe either way deletes it.
 */
@Composable
internal fun BlacklistHitSwipeItem(
    hit: ReadSmsBlacklistHitData,
    dateFormat: SimpleDateFormat,
    fallbackIcon: Bitmap?,
    onDelete: (ReadSmsBlacklistHitData) -> Unit,
    onOpenDetail: () -> Unit,
) {
    // Not saveable: a hit brought back by undo, under the same key, starts settled again.
    val positionalThreshold = SwipeToDismissBoxDefaults.positionalThreshold
    // Keyed on hit.id, so when the list reuses this slot for another hit the swipe state starts
    // over instead of carrying a dismissed value across.
    val dismissState = remember(hit.id) { SwipeToDismissBoxState(SwipeToDismissBoxValue.Settled, positionalThreshold) }
    // Fires on StartToEnd and EndToStart alike, while Settled, the start value, never deletes. The
    // effect restarts only when currentValue changes, so staying dismissed does not call onDelete
    // again.
    LaunchedEffect(dismissState.currentValue) {
        if (dismissState.currentValue != SwipeToDismissBoxValue.Settled) onDelete(hit)
    }
    // Converted only when a different bitmap arrives; a null bitmap leads to the vector SMS icon
    // below.
    val icon = remember(fallbackIcon) { fallbackIcon?.asImageBitmap() }
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = { RecordSwipeBackgroundContent(dismissState).invoke(this) },
    ) {
        WorkspaceListItem(
            backgroundColor = pageSurfaceColor(),
            onClick = onOpenDetail,
            leading = {
                if (icon != null) {
                    Image(bitmap = icon, contentDescription = null, modifier = Modifier.size(40.dp))
                } else {
                    AppIcon(Icons.Outlined.Sms, contentDescription = null, modifier = Modifier.size(40.dp))
                }
            },
        ) {
            // A null sender or body shows as empty text.
            AppText(hit.sender.orEmpty(), role = AppTextRole.Subtitle, maxLines = 1)
            AppText(hit.body.orEmpty(), role = AppTextRole.Body, maxLines = 2)
            AppText(dateFormat.format(hit.createdAt), role = AppTextRole.Footnote, color = appColor(AppColorRole.OnSurfaceVariant))
        }
    }
}
