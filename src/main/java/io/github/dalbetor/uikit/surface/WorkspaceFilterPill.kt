/*
 * Draws a pill-shaped, tab-role label for filtering. It takes colors and text style from either
 * the Miuix or the Material theme, depending on LocalUiKitStyle. Selection semantics and clicks
 * come from the selectable modifier, which is chained before the background and padding, so the
 * whole padded pill is the touch target. When disabled, both fill and text are drawn at 0.38
 * alpha.
 */
package io.github.dalbetor.uikit.surface

import io.github.dalbetor.uikit.theme.UiKitStyle
import io.github.dalbetor.uikit.theme.LocalUiKitStyle

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Alignment
import top.yukonga.miuix.kmp.basic.Text
import top.yukonga.miuix.kmp.theme.MiuixTheme

/**
 * The caller owns the selected state. A tap only invokes onClick; the pill never toggles itself.
 */
@Composable
fun WorkspaceFilterPill(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // Any style other than Miuix falls back to Material colors and typography.
    val isMiuix = LocalUiKitStyle.current == UiKitStyle.Miuix
    // Miuix marks selection with a strong primary fill, while Material uses secondaryContainer
    // against surfaceContainerHigh.
    val containerColor = if (isMiuix) {
        if (selected) MiuixTheme.colorScheme.primary else MiuixTheme.colorScheme.secondaryContainer
    } else {
        if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surfaceContainerHigh
    }
    val contentColor = if (isMiuix) {
        if (selected) MiuixTheme.colorScheme.onPrimary else MiuixTheme.colorScheme.onSecondaryContainer
    } else {
        if (selected) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onSurfaceVariant
    }
    val labelStyle = if (isMiuix) {
        MiuixTheme.textStyles.body2
    } else {
        MaterialTheme.typography.labelLarge
    }
    // The caller's modifier is extended rather than replaced, so its entries run before
    // selectable.
    val clickableModifier = modifier.selectable(
        selected = selected,
        enabled = enabled,
        role = Role.Tab,
        onClick = onClick,
    )

    // copy sets alpha to exactly 0.38 when disabled, overriding any alpha the theme color already
    // had.
    Row(
        modifier = clickableModifier
            .background(
                color = containerColor.copy(alpha = if (enabled) 1f else 0.38f),
                shape = RoundedCornerShape(FULL_ROUND_PERCENT),
            )
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            label,
            color = contentColor.copy(alpha = if (enabled) 1f else 0.38f),
            style = labelStyle,
        )
    }
}

/**
 * A 50% radius on each corner fully rounds the short sides, giving a capsule at any label width.
 */
private const val FULL_ROUND_PERCENT = 50
