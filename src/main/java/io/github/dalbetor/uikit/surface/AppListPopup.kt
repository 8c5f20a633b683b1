/*
 * Shows a list of labeled actions as a popup, picking one of two renderings from the style in
 * LocalUiKitStyle: a Miuix ListPopup placed by AppListPopupMenuPositionProvider, or a Material3
 * DropdownMenu. The caller owns visibility through show and onDismiss. In both renderings, tapping
 * an enabled item first calls onDismiss and then the item's action. The Align.resolve extension
 * mirrors alignments for the position provider.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import top.yukonga.miuix.kmp.basic.ListPopup
import top.yukonga.miuix.kmp.basic.ListPopupColumn
import top.yukonga.miuix.kmp.basic.PopupPositionProvider.Align
import top.yukonga.miuix.kmp.basic.Text
import top.yukonga.miuix.kmp.extra.DropdownDefaults
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
fun AppListPopup(
    show: Boolean,
    onDismiss: () -> Unit,
    items: List<AppListPopupItem>,
    modifier: Modifier = Modifier
) {
    // The early return after this branch keeps the Material menu from also being composed. The
    // modifier parameter is used only by the Material menu.
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        ListPopup(
            show = show,
            popupPositionProvider = AppListPopupMenuPositionProvider,
            onDismissRequest = onDismiss
        ) {
            ListPopupColumn {
                // With a single item, both isFirst and isLast are true, so that row gets 20.dp
                // padding on top and bottom. An empty list gives an empty column.
                items.forEachIndexed { index, item ->
                    AppListPopupMiuixRow(
                        item = item,
                        isFirst = index == 0,
                        isLast = index == items.lastIndex,
                        onDismiss = onDismiss
                    )
                }
            }
        }
        return
    }
    DropdownMenu(
        expanded = show,
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        items.forEach { item ->
            DropdownMenuItem(
                enabled = item.enabled,
                onClick = {
                    onDismiss()
                    item.onClick()
                },
                text = {
                    AppText(item.label)
                },
            )
        }
    }
}

@Composable
private fun AppListPopupMiuixRow(
    item: AppListPopupItem,
    isFirst: Boolean,
    isLast: Boolean,
    onDismiss: () -> Unit
) {
    // Uses the Miuix dropdown default colors, so the row background and label match that library's
    // dropdown styling.
    val colors = DropdownDefaults.dropdownColors()
    Row(
        modifier = Modifier
            .fillMaxWidth(1f)
            .clickable(
                enabled = item.enabled,
                onClick = {
                    onDismiss()
                    item.onClick()
                }
            )
            .background(colors.containerColor, RectangleShape)
            .padding(horizontal = 20.dp)
            // The first and last rows get extra space at the popup's edges.
            .padding(top = if (isFirst) 20.dp else 12.dp, bottom = if (isLast) 20.dp else 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = item.label,
            color = colors.contentColor,
            fontSize = MiuixTheme.textStyles.main.fontSize,
            fontWeight = FontWeight.Medium
        )
    }
}

// Mirrors start/end alignments for right-to-left layouts.
internal fun Align.resolve(layoutDirection: LayoutDirection): Align {
    // In left-to-right layouts the alignment is returned unchanged.
    if (layoutDirection == LayoutDirection.Ltr) {
        return this
    }
    // Right-to-left layouts swap the sides, so TopStart becomes TopEnd. The when has no else
    // branch, so it must cover every Align value.
    return when (this) {
        Align.Start -> Align.End
        Align.End -> Align.Start
        Align.TopStart -> Align.TopEnd
        Align.TopEnd -> Align.TopStart
        Align.BottomStart -> Align.BottomEnd
        Align.BottomEnd -> Align.BottomStart
    }
}
