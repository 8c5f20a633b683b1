/*
 * Builds the app's color scheme from a theme mode, an optional accent color, system dynamic colors
 * and an optional seed-generated palette, then wraps content in Material theming, a blur root and,
 * for the Miuix style, a Miuix theme. The mode decides darkness first, then a seed color is
 * chosen, light and dark schemes are each built, and one of them is picked, with pure-black mode
 * blackening the surface roles. Style, layout scale and scaled spacing are provided as composition
 * locals above the nested themes. Accent-only schemes come from a private helper that tints a
 * fixed base color and picks black or white text by luminance.
 */
package io.github.dalbetor.uikit.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import com.materialkolor.rememberDynamicColorScheme
import top.yukonga.miuix.kmp.theme.ColorSchemeMode
import top.yukonga.miuix.kmp.theme.MiuixTheme
import top.yukonga.miuix.kmp.theme.ThemeController
import top.yukonga.miuix.kmp.theme.LocalContentColor as MiuixLocalContentColor

/**
 * Magisk UiKit 主题入口。
 *
 * @param themeMode   主题模式，经 [MagiskThemeMode.fromValue] 解析。
 * @param dynamicColor 未指定主色时是否使用系统动态取色。
 * @param accentArgb  自定义主色 ARGB 值；传 0 表示不指定。
 * @param generatedPalette 是否由种子色生成 Material 色板。
 * @param paletteStyle Material 3 色板风格。
 * @param colorSpec   Material 3 色彩语义版本；实际使用 [effectiveFor] 结合 [paletteStyle] 得出的版本。
 * @param blurEnabled 是否启用毛玻璃效果。
 * @param uiKitStyle  Magisk UiKit 主题身份。
 * @param layoutScale 布局间距缩放。
 */
@Composable
fun MagiskUiKitTheme(
    themeMode: Int,
    dynamicColor: Boolean = true,
    accentArgb: Int = 0,
    generatedPalette: Boolean = false,
    paletteStyle: UiKitPaletteStyle = UiKitPaletteStyle.TonalSpot,
    colorSpec: UiKitColorSpec = UiKitColorSpec.Spec2025,
    blurEnabled: Boolean = false,
    uiKitStyle: UiKitStyle = UiKitStyle.Expressive,
    layoutScale: UiKitLayoutScale = UiKitLayoutScale.Standard,
    content: @Composable () -> Unit,
) {
    // Shadows the raw Int parameter, so everything below sees the parsed enum.
    val themeMode = MagiskThemeMode.fromValue(themeMode)
    // PureBlack counts as dark, so it reuses the dark scheme and dark system bars.
    val darkTheme = when (themeMode) {
        MagiskThemeMode.System -> isSystemInDarkTheme()
        MagiskThemeMode.Dark -> true
        MagiskThemeMode.Light -> false
        MagiskThemeMode.PureBlack -> true
    }
    val pureBlack = themeMode == MagiskThemeMode.PureBlack

    // Zero means "no accent", so a fully transparent black ARGB can never be chosen as an accent.
    val accentColor = accentArgb
        .takeIf { it != 0 }
        ?.let { Color(it) }
    val effectiveColorSpec = colorSpec.effectiveFor(paletteStyle)

    // System dynamic schemes are fetched only when dynamic color is on and no accent is set. Both
    // light and dark are fetched so the seed can follow whichever mode is active.
    val systemLightScheme = if (dynamicColor && accentColor == null) systemDynamicColorScheme(false) else null
    val systemDarkScheme = if (dynamicColor && accentColor == null) systemDynamicColorScheme(true) else null

    // 种子色：自定义主色 > 系统动态色主色 > 默认色
    val seedColor = accentColor
        ?: (if (darkTheme) systemDarkScheme else systemLightScheme)?.primary
        ?: Color(0xFF6750A4)

    // Built for the active mode, including the pure-black flag; the dark branch below reuses it
    // instead of generating again.
    val generatedScheme = if (generatedPalette) {
        rememberDynamicColorScheme(
            seedColor,
            darkTheme,
            pureBlack,
            style = paletteStyle.toMaterialStyle(),
            specVersion = effectiveColorSpec.toMaterialSpec(),
        )
    } else {
        null
    }

    val lightScheme = when {
        // The light scheme is always generated as non-dark and non-pure-black, whatever the active
        // mode.
        generatedPalette -> rememberDynamicColorScheme(
            seedColor,
            false,
            false,
            style = paletteStyle.toMaterialStyle(),
            specVersion = effectiveColorSpec.toMaterialSpec(),
        )
        // With an accent but no generated palette, the scheme is hand-built from the accent alone,
        // and system dynamic colors are ignored.
        accentColor != null -> accentColorScheme(accentColor, darkTheme = false)
        else -> systemLightScheme ?: lightColorScheme()
    }

    val darkScheme = when {
        // The reused scheme matches the active mode, and darkScheme is only selected when that
        // mode is dark, so a dark scheme is what gets used.
        generatedPalette -> generatedScheme ?: rememberDynamicColorScheme(
            seedColor,
            true,
            false,
            style = paletteStyle.toMaterialStyle(),
            specVersion = effectiveColorSpec.toMaterialSpec(),
        )
        accentColor != null -> accentColorScheme(accentColor, darkTheme = true)
        else -> systemDarkScheme ?: darkColorScheme()
    }

    // Pure black replaces only the background and surface roles with black; primary, text and
    // other roles keep their dark-scheme values.
    val colorScheme = if (pureBlack) {
        // 纯黑模式：背景与各级 surface 统一为黑色
        darkScheme.copy(
            background = Color(0xFF000000),
            surface = Color(0xFF000000),
            surfaceContainer = Color(0xFF000000),
            surfaceContainerHigh = Color(0xFF000000),
            surfaceContainerHighest = Color(0xFF000000),
            surfaceContainerLow = Color(0xFF000000),
            surfaceContainerLowest = Color(0xFF000000),
            surfaceDim = Color(0xFF000000),
        )
    } else if (darkTheme) {
        darkScheme
    } else {
        lightScheme
    }

    UpdateSystemBars(darkTheme)

    // Spacing is scaled by the layout factor here so every descendant reads the same scaled
    // values.
    CompositionLocalProvider(
        LocalUiKitStyle provides uiKitStyle,
        LocalUiKitLayoutScale provides layoutScale,
        LocalSpacing provides Spacing().scaled(layoutScale.spacingFactor),
    ) {
        kitMaterialTheme(colorScheme) {
            UiKitSurfaceBlurRoot(blurEnabled, colorScheme.background) {
                if (uiKitStyle == UiKitStyle.Miuix) {
                    // Keyed on every controller input, so a change of mode, seed, style or spec
                    // builds a new controller. Accent and dynamic-color changes arrive through
                    // seedColor.
                    val controller = remember(darkTheme, themeMode, seedColor, paletteStyle, effectiveColorSpec) {
                        ThemeController(
                            colorSchemeMode = when (themeMode) {
                                MagiskThemeMode.Light -> ColorSchemeMode.Light
                                MagiskThemeMode.Dark, MagiskThemeMode.PureBlack -> ColorSchemeMode.Dark
                                MagiskThemeMode.System -> ColorSchemeMode.System
                            },
                            keyColor = seedColor,
                            colorSpec = effectiveColorSpec.toMiuixColorSpec(),
                            paletteStyle = paletteStyle.toMiuixPaletteStyle(),
                            isDark = darkTheme,
                        )
                    }
                    val baseColors = controller.currentColors()
                    // Mirrors the Material pure-black override for Miuix colors, recomputed only
                    // when the base colors or the mode change.
                    val miuixColors = remember(baseColors, themeMode) {
                        if (themeMode == MagiskThemeMode.PureBlack) {
                            baseColors.copy(
                                background = Color(0xFF000000),
                                surface = Color(0xFF000000),
                                surfaceVariant = Color(0xFF000000),
                                surfaceContainer = Color(0xFF000000),
                                surfaceContainerHigh = Color(0xFF000000),
                                surfaceContainerHighest = Color(0xFF000000),
                            )
                        } else {
                            baseColors
                        }
                    }
                    MiuixTheme(colors = miuixColors) {
                        // Both the Miuix and Material content colors take the Miuix onSurface, so
                        // text matches whichever component set draws it.
                        CompositionLocalProvider(
                            MiuixLocalContentColor provides miuixColors.onSurface,
                            LocalContentColor provides miuixColors.onSurface,
                        ) {
                            content()
                        }
                    }
                } else {
                    // The non-Miuix path sets only the Material content color, taken from the
                    // selected scheme.
                    CompositionLocalProvider(LocalContentColor provides colorScheme.onSurface) {
                        content()
                    }
                }
            }
        }
    }
}

/**
 * Luma weights for red, green and blue. They sum to 1, so the score stays in 0..1 for in-range
 * components.
 */
private const val LUMA_WEIGHT_RED = 0.2126f
private const val LUMA_WEIGHT_GREEN = 0.7152f
private const val LUMA_WEIGHT_BLUE = 0.0722f
/**
 * Scores above this count as light and get black text. The cut sits just above mid-gray.
 */
private const val LUMA_LIGHT_THRESHOLD = 0.55f

// 以主色生成 primary / secondary / tertiary 三组一致的配色，容器色为主色叠加在底色上
private fun accentColorScheme(accent: Color, darkTheme: Boolean): ColorScheme {
    // A near-black base with a stronger tint in dark mode, or a near-white base with a faint tint
    // in light mode, keeps containers visibly tinted but still close to the background.
    val base: Color
    val containerAlpha: Float
    if (darkTheme) {
        base = Color(0xFF141218)
        containerAlpha = 0.36f
    } else {
        base = Color(0xFFFFFBFE)
        containerAlpha = 0.14f
    }
    // Blends the accent at the chosen alpha over the base; for example, in light mode 14% accent
    // over the near-white base gives a pale tint of the accent.
    val container = accent.copy(alpha = containerAlpha).compositeOver(base)
    // Pure red scores 0.2126 and gets white text; pure yellow scores 0.9278 and gets black text.
    val onAccent = if (accent.isLightTone()) Color(0xFF000000) else Color(0xFFFFFFFF)
    val onContainer = if (container.isLightTone()) Color(0xFF000000) else Color(0xFFFFFFFF)
    // Primary, secondary and tertiary all share the same accent and container, so every accent
    // role looks the same.
    return if (darkTheme) {
        darkColorScheme(
            primary = accent,
            onPrimary = onAccent,
            primaryContainer = container,
            onPrimaryContainer = onContainer,
            secondary = accent,
            onSecondary = onAccent,
            secondaryContainer = container,
            onSecondaryContainer = onContainer,
            tertiary = accent,
            onTertiary = onAccent,
            tertiaryContainer = container,
            onTertiaryContainer = onContainer,
        )
    } else {
        lightColorScheme(
            primary = accent,
            onPrimary = onAccent,
            primaryContainer = container,
            onPrimaryContainer = onContainer,
            secondary = accent,
            onSecondary = onAccent,
            secondaryContainer = container,
            onSecondaryContainer = onContainer,
            tertiary = accent,
            onTertiary = onAccent,
            tertiaryContainer = container,
            onTertiaryContainer = onContainer,
        )
    }
}

/**
 * Takes the weighted sum of the color's float components as stored, without linearizing them, and
 * compares it with the threshold.
 */
private fun Color.isLightTone(): Boolean =
    red * LUMA_WEIGHT_RED + green * LUMA_WEIGHT_GREEN + blue * LUMA_WEIGHT_BLUE > LUMA_LIGHT_THRESHOLD
