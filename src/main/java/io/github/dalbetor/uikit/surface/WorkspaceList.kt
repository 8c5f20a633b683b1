/*
 * Builds the workspace list pieces: an empty-state placeholder, list rows, a row divider, a record
 * row and a small trailing icon. Each reads LocalUiKitStyle and draws either Miuix or Material 3
 * visuals. A row's click handling is built once in WorkspaceListItem. Under Miuix,
 * WorkspaceListItem then wraps the row in its own Card, or leaves it bare when
 * LocalUiKitRowInsideCard is true. Under Material, it paints the row on a plain rectangle.
 * WorkspaceRecordRow fills WorkspaceListItem's content slot, and the private WorkspaceListItemRow
 * does the final horizontal layout for every branch.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import top.yukonga.miuix.kmp.basic.Card
import top.yukonga.miuix.kmp.basic.CardDefaults
import top.yukonga.miuix.kmp.basic.Text as MiuixText
import top.yukonga.miuix.kmp.theme.MiuixTheme

/**
 * UiKitRowInsideCard — 使用 CompositionLocal 控制是否在卡片内
 */
val LocalUiKitRowInsideCard = staticCompositionLocalOf { false }

/**
 * Wraps content so that every WorkspaceListItem beneath it sees the flag as true and, under the
 * Miuix style, skips its own Card, leaving the enclosing card to draw the surface; outside this
 * wrapper the flag keeps its default of false.
 */
@Composable
fun UiKitRowInsideCard(content: @Composable () -> Unit) {
    CompositionLocalProvider(LocalUiKitRowInsideCard provides true, content = content)
}

/**
 * Centres an optional icon, a title and a subtitle in a full-width column with 24dp side and 48dp
 * vertical padding. The spacing is the same for both styles: 16dp below the icon and 8dp between
 * the title and the subtitle.
 */
@Composable
fun WorkspaceEmptyState(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    icon: @Composable (() -> Unit)? = null
) {
    // The Miuix branch uses Miuix text styles and colours, and its early return keeps the Material
    // column below from also being drawn.
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 48.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 16dp spacer goes with the icon, so a null icon leaves no gap above the title.
            if (icon != null) {
                icon()
                Spacer(modifier = Modifier.size(16.dp))
            }
            MiuixText(
                text = title,
                color = MiuixTheme.colorScheme.onSurface,
                style = MiuixTheme.textStyles.headline1
            )
            Spacer(modifier = Modifier.size(8.dp))
            MiuixText(
                text = subtitle,
                color = MiuixTheme.colorScheme.onSurfaceVariantSummary,
                style = MiuixTheme.textStyles.body2
            )
        }
        return
    }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 48.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (icon != null) {
            icon()
            Spacer(modifier = Modifier.size(16.dp))
        }
        Text(
            text = title,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.titleMedium
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = subtitle,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Insets the divider on both sides by the shared dividerInset and uses the same thickness
 * everywhere, so dividers line up with row content.
 */
@Composable
fun WorkspaceListDivider(modifier: Modifier = Modifier) {
    AppHorizontalDivider(
        modifier = modifier.padding(horizontal = WorkspaceListItemDefaults.dividerInset),
        thickness = WorkspaceListItemDefaults.dividerThickness
    )
}

/**
 * Draws one tappable list row in three ways: bare when inside a Miuix card, wrapped in its own
 * Miuix Card, or on a Material background box. A divider is added below it on request. With
 * indication set to null, taps draw no ripple or press highlight.
 */
@Composable
fun WorkspaceListItem(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.Transparent,
    onClick: (() -> Unit)? = null,
    onLongClick: (() -> Unit)? = null,
    leading: @Composable (() -> Unit)? = null,
    trailing: @Composable (() -> Unit)? = null,
    supporting: @Composable (() -> Unit)? = null,
    checked: Boolean = false,
    selectionMode: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    selectionIndicator: @Composable (() -> Unit)? = null,
    leadingWidth: Dp = Dp.Unspecified,
    showDivider: Boolean = false,
    content: @Composable ColumnScope.() -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }

    // A long-press handler needs combinedClickable. For example, onLongClick set and onClick null
    // gives a row where tapping does nothing but long-pressing fires. With neither handler, the
    // modifier adds no click semantics at all.
    val clickModifier = if (onLongClick != null) {
        Modifier.combinedClickable(
            interactionSource = interactionSource,
            indication = null,
            onLongClick = onLongClick,
            onClick = onClick ?: remember { {} }
        )
    } else if (onClick != null) {
        Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        )
    } else {
        Modifier
    }

    // Read once here so that the bare Miuix row and the Miuix Card row get identical padding.
    val miuixPadding = WorkspaceListItemDefaults.miuixContentPadding()

    Column(modifier = modifier.fillMaxWidth()) {
        // Only the Miuix style honours the "inside card" flag
        val insideCard = if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
            LocalUiKitRowInsideCard.current
        } else {
            false
        }
        // The bare row carries the click modifier itself, so the tap area is the row's full width
        // inside the enclosing card.
        if (insideCard) {
            WorkspaceListItemRow(
                modifier = clickModifier,
                contentPadding = miuixPadding,
                selectionMode = selectionMode,
                selectionIndicator = selectionIndicator,
                leading = leading,
                leadingWidth = leadingWidth,
                trailing = trailing,
                supporting = supporting,
                content = content
            )
        } else if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
            // Transparent background falls back to the theme's card color
            Card(
                modifier = Modifier.fillMaxWidth().then(clickModifier),
                insideMargin = PaddingValues(0.dp),
                colors = CardDefaults.defaultColors(
                    color = if (backgroundColor == Color.Transparent) {
                        MiuixTheme.colorScheme.surfaceContainer
                    } else {
                        backgroundColor
                    },
                    contentColor = MiuixTheme.colorScheme.onSurfaceContainer
                )
            ) {
                // The Card holds the click modifier, so its whole surface is the tap target.
                // insideMargin is zero, so the only inset comes from miuixPadding.
                WorkspaceListItemRow(
                    modifier = Modifier,
                    contentPadding = miuixPadding,
                    selectionMode = selectionMode,
                    selectionIndicator = selectionIndicator,
                    leading = leading,
                    leadingWidth = leadingWidth,
                    trailing = trailing,
                    supporting = supporting,
                    content = content
                )
            }
        } else {
            // The Box paints backgroundColor as a plain rectangle, transparent by default, while
            // the row inside takes the clicks and the expressive padding.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = backgroundColor, shape = RectangleShape)
            ) {
                WorkspaceListItemRow(
                    modifier = clickModifier,
                    contentPadding = WorkspaceListItemDefaults.expressiveContentPadding(),
                    selectionMode = selectionMode,
                    selectionIndicator = selectionIndicator,
                    leading = leading,
                    leadingWidth = leadingWidth,
                    trailing = trailing,
                    supporting = supporting,
                    content = content
                )
            }
        }
        // The divider sits below the card or box, outside the tap target, and spans the item's
        // width minus its inset.
        if (showDivider) {
            WorkspaceListDivider()
        }
    }
}

/**
 * Lays out, from start to end: the selection indicator, the leading slot, a weighted text column
 * and the trailing slot. All are vertically centred and inside the given content padding.
 */
@Composable
private fun WorkspaceListItemRow(
    modifier: Modifier,
    contentPadding: PaddingValues,
    selectionMode: Boolean,
    selectionIndicator: @Composable (() -> Unit)?,
    leading: @Composable (() -> Unit)?,
    leadingWidth: Dp,
    trailing: @Composable (() -> Unit)?,
    supporting: @Composable (() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(contentPadding),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both conditions are needed: selection mode with no indicator shows nothing extra, and an
        // indicator alone is hidden until selection mode is on.
        if (selectionMode && selectionIndicator != null) {
            selectionIndicator()
            Spacer(modifier = Modifier.size(WorkspaceListItemDefaults.selectionGap))
        }
        if (leading != null) {
            // A fixed leading column width keeps icons aligned across rows
            if (leadingWidth != Dp.Unspecified) {
                Column(
                    modifier = Modifier.width(leadingWidth),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    leading()
                }
            } else {
                // With no width given, the leading slot takes its own size, so icons of different
                // widths shift the text between rows.
                leading()
            }
            Spacer(modifier = Modifier.size(WorkspaceListItemDefaults.leadingGap))
        }
        // weight(1f) gives this column all width left over after the fixed slots, which pushes
        // trailing to the end edge. spacedBy puts textLineGap between each child the content
        // lambda emits.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(WorkspaceListItemDefaults.textLineGap)
        ) {
            content()
            // The supporting slot always comes after content in the same column, so the same
            // spacedBy gap separates them.
            supporting?.invoke()
        }
        if (trailing != null) {
            // The gap is emitted only when there is a trailing slot, so rows without one let text
            // run to the padding edge.
            Spacer(modifier = Modifier.size(WorkspaceListItemDefaults.trailingGap))
            trailing()
        }
    }
}

/**
 * Builds a record entry on top of WorkspaceListItem, stacking headline, supporting and footer in
 * its content slot. Unlike WorkspaceListItem, onClick is required here.
 */
@Composable
fun WorkspaceRecordRow(
    modifier: Modifier = Modifier,
    leading: @Composable (() -> Unit)? = null,
    headline: @Composable () -> Unit,
    supporting: @Composable (() -> Unit)? = null,
    footer: @Composable (() -> Unit)? = null,
    checked: Boolean = false,
    selectionMode: Boolean = false,
    onCheckedChange: ((Boolean) -> Unit)? = null,
    selectionIndicator: @Composable (() -> Unit)? = null,
    showDivider: Boolean = false,
    onClick: () -> Unit,
    onLongClick: (() -> Unit)? = null
) {
    // The fixed icon column applies only when there is a leading slot; otherwise the width stays
    // unspecified, so no column wrapper is made.
    val iconColumnWidth = if (leading != null) WorkspaceListItemDefaults.iconColumnWidth else Dp.Unspecified

    WorkspaceListItem(
        modifier = modifier,
        onClick = onClick,
        onLongClick = onLongClick,
        leading = leading,
        checked = checked,
        selectionMode = selectionMode,
        onCheckedChange = onCheckedChange,
        selectionIndicator = selectionIndicator,
        leadingWidth = iconColumnWidth,
        showDivider = showDivider
    ) {
        // Supporting and footer go into the content lambda, not WorkspaceListItem's supporting
        // parameter. Together with the parent column's spacedBy, each explicit spacer adds to the
        // gap: headline, gap, spacer, gap, supporting gives three textLineGap between them.
        headline()
        if (supporting != null) {
            Spacer(modifier = Modifier.height(WorkspaceListItemDefaults.textLineGap))
            supporting()
        }
        if (footer != null) {
            Spacer(modifier = Modifier.height(WorkspaceListItemDefaults.textLineGap))
            footer()
        }
    }
}

/**
 * Row 内 trailing 图标
 */
@Composable
fun WorkspaceTrailingIcon(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    tint: Color = MaterialTheme.colorScheme.onSurfaceVariant
) {
    // The icon is fixed at 20dp and has no content description, so accessibility services skip it.
    // Its default tint comes from the Material colour scheme even under the Miuix style.
    Icon(
        imageVector = imageVector,
        contentDescription = null,
        modifier = modifier.size(20.dp),
        tint = tint
    )
}
