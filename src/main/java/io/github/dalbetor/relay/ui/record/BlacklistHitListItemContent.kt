/*
 * Builds the per-index row renderer for a lazy list of blacklist hits, drawing a swipeable row for
 * the hit at that index and a divider after it.
 */
package io.github.dalbetor.relay.ui.record

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import io.github.dalbetor.relay.engine.model.ReadSmsBlacklistHitData
import io.github.dalbetor.uikit.surface.WorkspaceListDivider
import java.text.SimpleDateFormat
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

/**
 * The index must lie within items or the lookup throws; remembering the detail action keyed on the
 * hit rebuilds it only when the hit at that index changes.
 */
@Composable
internal fun BlacklistHitListItemContent(
    items: List<ReadSmsBlacklistHitData>,
    dateFormat: SimpleDateFormat,
    deleteAndUndo: (ReadSmsBlacklistHitData) -> Unit,
    defaultSmsIconDelegate: MutableState<Bitmap?>,
    detailHitDelegate: MutableState<ReadSmsBlacklistHitData?>
): @Composable LazyItemScope.(index: Int) -> Unit = { index ->
    val item = items[index]
    val df = dateFormat
    val fallbackIcon = defaultSmsIconBitmap(defaultSmsIconDelegate)
    val deleteSwipe = deleteAndUndo
    val onOpenDetail = remember(item) { BlacklistHitDetailAction(item, detailHitDelegate) }
    BlacklistHitSwipeItem(item, df, fallbackIcon, deleteSwipe, onOpenDetail)
    WorkspaceListDivider()
}
