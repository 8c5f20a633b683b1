/*
 * Computes the top-left offset of the Miuix popup from the anchor and window bounds. It first
 * mirrors the alignment for the layout direction, then picks x and y from that alignment, then
 * clamps both into the window. The object keeps no state, and getMargins supplies its margins.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.basic.PopupPositionProvider
import top.yukonga.miuix.kmp.basic.PopupPositionProvider.Align

internal object AppListPopupMenuPositionProvider : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowBounds: IntRect,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize,
        popupMargin: IntRect,
        alignment: Align
    ): IntOffset {
        val resolvedAlignment = alignment.resolve(layoutDirection)
        // For End alignments the popup's right edge lines up with the anchor's right edge. For
        // example, right 500, width 200 and margin 0 give x 300.
        val x = when (resolvedAlignment) {
            Align.TopEnd, Align.BottomEnd, Align.End ->
                anchorBounds.right - popupContentSize.width - popupMargin.right
            else -> anchorBounds.left + popupMargin.left
        }
        // Top alignments put the popup just below the anchor, and Bottom alignments put it just
        // above.
        val y = when (resolvedAlignment) {
            Align.TopStart, Align.TopEnd ->
                anchorBounds.bottom + popupMargin.top
            Align.BottomStart, Align.BottomEnd ->
                anchorBounds.top - popupContentSize.height - popupMargin.bottom
            // Prefer below the anchor, then above it, else center on it.
            else -> when {
                windowBounds.bottom - anchorBounds.bottom > popupContentSize.height ->
                    anchorBounds.bottom + popupMargin.bottom
                anchorBounds.top - windowBounds.top > popupContentSize.height ->
                    anchorBounds.top - popupContentSize.height - popupMargin.top
                else -> anchorBounds.height / 2 + anchorBounds.top - popupContentSize.height / 2
            }
        }
        // coerceIn throws if the maximum is below the minimum. The coerceAtLeast and coerceAtMost
        // calls keep each range valid when the popup is larger than the window. In that case the
        // popup is pinned to the window's left edge, and to the bottom limit vertically.
        return IntOffset(
            x = x.coerceIn(
                minimumValue = windowBounds.left,
                maximumValue = (windowBounds.right - popupContentSize.width - popupMargin.right)
                    .coerceAtLeast(windowBounds.left)
            ),
            y = y.coerceIn(
                minimumValue = (windowBounds.top + popupMargin.top)
                    .coerceAtMost(windowBounds.bottom - popupContentSize.height - popupMargin.bottom),
                maximumValue = windowBounds.bottom - popupContentSize.height - popupMargin.bottom
            )
        )
    }

    /**
     * Only the start side gets a margin (20.dp). The other sides default to zero.
     */
    override fun getMargins(): PaddingValues {
        return PaddingValues(start = 20.dp)
    }
}
