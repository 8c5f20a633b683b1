package io.github.dalbetor.uikit.surface

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import unnamed.ColorPair
import unnamed.ContentPadding
import unnamed.ContentShape
import unnamed.DividerContent
import unnamed.MiuixThemeHolder
import unnamed.ScaffoldContent
import unnamed.StyledContent
import unnamed.StyledContentHost
import unnamed.StyledDivider
import unnamed.currentInsetsHolder

@Composable
fun AppHorizontalDivider(
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    thickness: Dp = 0.dp,
) {
    // Every style other than Miuix falls through to the styled divider. Thickness is passed as
    // given, including the 0.dp default.
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        DividerContent(
            modifier = modifier,
            thickness = thickness,
            color = color.orElse(MiuixThemeHolder.colorScheme.current.dividerColor),
        )
    } else {
        StyledDivider(
            modifier = modifier,
            thickness = thickness,
            color = color.orElse(StyledContentHost.defaultStyle.current.appConfig.dividerColor),
        )
    }
}

@Composable
fun AppScaffold(
    modifier: Modifier = Modifier,
    leadingSlot: @Composable () -> Unit = {},
    titleSlot: @Composable () -> Unit = {},
    trailingSlot: @Composable () -> Unit = {},
    bottomSlot: @Composable () -> Unit = {},
    containerColor: Color = Color.Unspecified,
    contentShape: ContentShape? = null,
    content: @Composable (ContentPadding) -> Unit,
) {
    // Theme defaults are read only inside the chosen branch, so the other style's theme holder is
    // never consulted.
    if (LocalUiKitStyle.current == UiKitStyle.Miuix) {
        val colorCombo = containerColor.orElse(MiuixThemeHolder.colorScheme.current.surface)
        // Miuix combines both default insets of the current holder
        val shape = contentShape
            ?: ColorPair(currentInsetsHolder().primaryInsets, currentInsetsHolder().secondaryInsets)
        ScaffoldContent(
            modifier = modifier,
            container = leadingSlot,
            action = titleSlot,
            decoration = trailingSlot,
            color = colorCombo,
            wrapContent = shape,
            indicator = bottomSlot,
            content = content,
        )
    } else {
        val colorCombo = containerColor.orElse(StyledContentHost.defaultStyle.current.appConfig.backgroundColor)
        // Unlike the Miuix branch, only the primary insets apply when no shape is given. A
        // caller-supplied shape replaces the default in both branches.
        val shape = contentShape ?: currentInsetsHolder().primaryInsets
        StyledContent(
            modifier = modifier,
            container = leadingSlot,
            decoration = trailingSlot,
            action = titleSlot,
            indicator = bottomSlot,
            color = colorCombo,
            wrapContent = shape,
            content = content,
        )
    }
}

/**
 * Color.Unspecified means the caller made no choice, so any explicit color, even Transparent, wins
 * over the theme fallback.
 */
private fun Color.orElse(fallback: Color): Color = if (this != Color.Unspecified) this else fallback
