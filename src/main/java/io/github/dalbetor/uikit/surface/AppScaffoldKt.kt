/*
 * Draws a divider and a screen scaffold in either the Miuix or the Material 3 look, chosen by
 * reading LocalUiKitStyle, so callers make one call that follows the active style. Both functions
 * treat Color.Unspecified as meaning the theme default and resolve it through orElse against the
 * chosen library's color scheme. AppScaffold passes its slots and content through unchanged and
 * only fills in the container color and content insets when the caller leaves them unset.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.union
import top.yukonga.miuix.kmp.basic.Scaffold as MiuixScaffold
import top.yukonga.miuix.kmp.theme.MiuixTheme

@Composable
fun AppHorizontalDivider(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    thickness: Dp = 0.dp,
) {
    // Only UiKitStyle.Miuix takes this branch; every other style value falls to the Material 3
    // branch, whose default color is outlineVariant instead of dividerLine.
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        HorizontalDivider(
            modifier = modifier,
            thickness = thickness,
            color = color.orElse(MiuixTheme.colorScheme.dividerLine),
        )
    } else {
        HorizontalDivider(
            modifier = modifier,
            thickness = thickness,
            color = color.orElse(MaterialTheme.colorScheme.outlineVariant),
        )
    }
}

/**
 * Slots are mapped by position rather than by name in both branches: leadingSlot becomes topBar,
 * titleSlot the snackbar host, trailingSlot bottomBar and bottomSlot the floating action button.
 */
@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    leadingSlot: @Composable () -> Unit = {},
    titleSlot: @Composable () -> Unit = {},
    trailingSlot: @Composable () -> Unit = {},
    bottomSlot: @Composable () -> Unit = {},
    containerColor: Color = Color.Unspecified,
    contentShape: WindowInsets? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        val colorCombo = containerColor.orElse(MiuixTheme.colorScheme.surface)
        // Miuix combines both default insets of the current holder
        val shape = contentShape
            ?: WindowInsets.systemBars.union(WindowInsets.displayCutout)
        MiuixScaffold(
            modifier = modifier,
            topBar = leadingSlot,
            snackbarHost = titleSlot,
            bottomBar = trailingSlot,
            containerColor = colorCombo,
            contentWindowInsets = shape,
            floatingActionButton = bottomSlot,
            content = content,
        )
    } else {
        val colorCombo = containerColor.orElse(MaterialTheme.colorScheme.background)
        // A null contentShape here falls back to system bars alone, so display cutout insets are
        // not added as they are in the Miuix branch.
        val shape = contentShape ?: WindowInsets.systemBars
        Scaffold(
            modifier = modifier,
            topBar = leadingSlot,
            bottomBar = trailingSlot,
            snackbarHost = titleSlot,
            floatingActionButton = bottomSlot,
            containerColor = colorCombo,
            contentWindowInsets = shape,
            content = content,
        )
    }
}

/**
 * Color.Red.orElse(x) gives Color.Red and Color.Unspecified.orElse(x) gives x; any specified
 * color, even Color.Transparent, is kept.
 */
private fun Color.orElse(fallback: Color): Color = if (this != Color.Unspecified) this else fallback
