/*
 * Picks colours for app chrome and page backgrounds from the current UiKitStyle: Miuix gets its
 * own background colour, and other styles get Material 3 surfaceContainerHigh or background.
 * Navigation bar, status bar and top app bar colours all delegate to chromeSurfaceColor, so with
 * default alphas they match.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import io.github.dalbetor.uikit.theme.LocalUiKitStyle
import io.github.dalbetor.uikit.theme.UiKitStyle
import top.yukonga.miuix.kmp.theme.MiuixTheme

const val CHROME_SEARCH_FIELD_ALPHA = 0.50f
const val CHROME_SURFACE_ALPHA = 0.96f

@Composable
fun chromeNavigationBarColor(alpha: Float = CHROME_SURFACE_ALPHA): Color {
    return chromeSurfaceColor(alpha = alpha)
}

@Composable
fun chromeStatusBarColor(alpha: Float = CHROME_SURFACE_ALPHA): Color {
    return chromeSurfaceColor(alpha = alpha)
}

@Composable
fun chromeSurfaceColor(alpha: Float = CHROME_SURFACE_ALPHA): Color {
    val style = LocalUiKitStyle.current
    // Under Miuix the alpha argument is ignored, so callers cannot make this colour translucent
    // there.
    return if (style == UiKitStyle.Miuix) MiuixTheme.colorScheme.background
    else MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = alpha)
}

@Composable
fun workspaceSearchFieldContainerColor(alpha: Float = CHROME_SEARCH_FIELD_ALPHA): Color {
    // This skips the style check, so Miuix also gets the Material colour, at 0.50 alpha by
    // default.
    return MaterialTheme.colorScheme.surfaceContainerHigh.copy(alpha = alpha)
}

@Composable
fun pageSurfaceColor(): Color {
    val style = LocalUiKitStyle.current
    return if (style == UiKitStyle.Miuix) MiuixTheme.colorScheme.background
    else MaterialTheme.colorScheme.background
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun chromeTopAppBarColors(): TopAppBarColors {
    // Passing one colour as both container colours keeps the bar from changing colour once content
    // scrolls beneath it.
    val containerColor = chromeSurfaceColor()
    return TopAppBarDefaults.topAppBarColors(
        containerColor = containerColor,
        scrolledContainerColor = containerColor
    )
}
