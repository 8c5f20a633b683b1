/*
 * Six private previews pair each of three theme modes (Light, Dark, PureBlack) with each of two
 * styles (Expressive, Miuix). Each one routes through ThemedPreview into MagiskUiKitTheme around
 * the shared PreviewSample content. The variant lambdas in the singleton files also call
 * PreviewSample, so it is the one body that every preview renders.
 */
package io.github.dalbetor.uikit.preview

import androidx.compose.runtime.Composable
import io.github.dalbetor.uikit.surface.AppSurface
import io.github.dalbetor.uikit.theme.MagiskThemeMode
import io.github.dalbetor.uikit.theme.MagiskUiKitTheme
import io.github.dalbetor.uikit.theme.UiKitStyle

/**
 * Runtime retention keeps this marker visible through reflection. It declares no members.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class MagiskMultiPreview

@Composable
private fun PreviewLightExpressive() {
    ThemedPreview(
        mode = MagiskThemeMode.Light,
        style = UiKitStyle.Expressive,
        content = { PreviewSample() },
    )
}

@Composable
private fun PreviewDarkExpressive() {
    ThemedPreview(
        mode = MagiskThemeMode.Dark,
        style = UiKitStyle.Expressive,
        content = { PreviewSample() },
    )
}

@Composable
private fun PreviewPureBlackExpressive() {
    ThemedPreview(
        mode = MagiskThemeMode.PureBlack,
        style = UiKitStyle.Expressive,
        content = { PreviewSample() },
    )
}

@Composable
private fun PreviewLightMiuix() {
    ThemedPreview(
        mode = MagiskThemeMode.Light,
        style = UiKitStyle.Miuix,
        content = { PreviewSample() },
    )
}

@Composable
private fun PreviewDarkMiuix() {
    ThemedPreview(
        mode = MagiskThemeMode.Dark,
        style = UiKitStyle.Miuix,
        content = { PreviewSample() },
    )
}

@Composable
private fun PreviewPureBlackMiuix() {
    ThemedPreview(
        mode = MagiskThemeMode.PureBlack,
        style = UiKitStyle.Miuix,
        content = { PreviewSample() },
    )
}

@Composable
internal fun PreviewSample() {
    AppSurface {
    }
}

// Applies the given theme mode and style around the preview content.
@Composable
private fun ThemedPreview(
    mode: MagiskThemeMode,
    style: UiKitStyle,
    content: @Composable () -> Unit,
) {
    // The mode is unwrapped to its value before it is passed, and the second argument is fixed to
    // false for every preview.
    MagiskUiKitTheme(
        mode.value,
        false,
        uiKitStyle = style,
        content = content,
    )
}
