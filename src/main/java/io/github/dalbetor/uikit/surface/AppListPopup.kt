package io.github.dalbetor.uikit.surface

import io.github.dalbetor.uikit.text.AppText
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import unnamed.Alignment
import unnamed.Composable
import unnamed.DropdownImpl
import unnamed.LayoutDirection
import unnamed.LocalThemeValues
import unnamed.Modifier
import unnamed.PopupColumn
import unnamed.RectangleShape
import unnamed.Row
import unnamed.RowAlignment
import unnamed.ScreenBodyRenderer
import unnamed.Text
import unnamed.TextWeight
import unnamed.background
import unnamed.clickable
import unnamed.dp
import unnamed.fillMaxWidth
import unnamed.padding
import unnamed.popupRowColors

@Composable
fun AppListPopup(
    show: Boolean,
    onDismiss: () -> Unit,
    items: List<AppListPopupItem>,
    modifier: Modifier = Modifier
) {
    // Miuix style uses an anchored dropdown; modifier is applied only in the other style's path.
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        DropdownImpl(
            show = show,
            popupPositionProvider = AppListPopupMenuPositionProvider,
            onDismissRequest = onDismiss
        ) {
            PopupColumn {
                // The index decides first and last, so a single item gets 20dp padding both above
                // and below.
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
        // Returning here keeps the fallback renderer from also drawing the popup.
        return
    }
    ScreenBodyRenderer.render(
        show = show,
        onDismiss = onDismiss,
        modifier = modifier,
    ) {
        // Dismiss runs before the item's action, matching the Miuix rows, so dismissal is always
        // requested first.
        items.forEach { item ->
            ScreenBodyRenderer.SectionItem(
                enabled = item.enabled,
                onClick = {
                    onDismiss()
                    item.onClick()
                },
                content = {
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
    val colors = popupRowColors()
    // Clicks respect enabled, and dismiss before running the action, as in the other style.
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
        verticalAlignment = RowAlignment.CenterVertically
    ) {
        Text(
            text = item.label,
            color = colors.contentColor,
            fontSize = LocalThemeValues.current.textStyles.main.fontSize,
            fontWeight = TextWeight.RowLabel
        )
    }
}

// Mirrors start/end alignments for right-to-left layouts.
internal fun Alignment.resolve(layoutDirection: LayoutDirection): Alignment {
    if (layoutDirection == LayoutDirection.Ltr) {
        return this
    }
    // As an expression, this when covers every Alignment; right-to-left swaps start and end and
    // keeps top or bottom.
    return when (this) {
        Alignment.Start -> Alignment.End
        Alignment.End -> Alignment.Start
        Alignment.TopStart -> Alignment.TopEnd
        Alignment.TopEnd -> Alignment.TopStart
        Alignment.BottomStart -> Alignment.BottomEnd
        Alignment.BottomEnd -> Alignment.BottomStart
    }
}
