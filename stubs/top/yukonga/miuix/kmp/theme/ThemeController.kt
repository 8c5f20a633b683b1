// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: the theme
// controller that builds a Miuix colour set from a mode and a key colour (with material-kolor).
package top.yukonga.miuix.kmp.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import com.materialkolor.dynamicColorScheme
import com.materialkolor.dynamiccolor.ColorSpec as KolorColorSpec
import com.materialkolor.PaletteStyle as KolorPaletteStyle

enum class ColorSchemeMode { System, Light, Dark }

/** Colour-rule version for key-colour schemes. */
enum class ColorSpec { Spec2021, Spec2025 }

/** Palette style for key-colour schemes. */
enum class PaletteStyle { TonalSpot, Neutral, Vibrant, Expressive }

class ThemeController(
    val colorSchemeMode: ColorSchemeMode = ColorSchemeMode.System,
    val keyColor: Color? = null,
    val colorSpec: ColorSpec = ColorSpec.Spec2021,
    val paletteStyle: PaletteStyle = PaletteStyle.TonalSpot,
    val isDark: Boolean? = null,
) {
    /** The colours for the current mode: from the key colour when one is set, else the defaults. */
    @Composable
    fun currentColors(): Colors {
        val dark = when (colorSchemeMode) {
            ColorSchemeMode.Light -> false
            ColorSchemeMode.Dark -> true
            ColorSchemeMode.System -> isDark ?: isSystemInDarkTheme()
        }
        val key = keyColor ?: return if (dark) darkColorScheme() else lightColorScheme()
        return remember(key, dark, colorSpec, paletteStyle) {
            val scheme = dynamicColorScheme(
                key,
                dark,
                style = when (paletteStyle) {
                    PaletteStyle.TonalSpot -> KolorPaletteStyle.TonalSpot
                    PaletteStyle.Neutral -> KolorPaletteStyle.Neutral
                    PaletteStyle.Vibrant -> KolorPaletteStyle.Vibrant
                    PaletteStyle.Expressive -> KolorPaletteStyle.Expressive
                },
                specVersion = when (colorSpec) {
                    ColorSpec.Spec2021 -> KolorColorSpec.SpecVersion.SPEC_2021
                    ColorSpec.Spec2025 -> KolorColorSpec.SpecVersion.SPEC_2025
                },
            )
            Colors(
                primary = scheme.primary,
                onPrimary = scheme.onPrimary,
                primaryContainer = scheme.primaryContainer,
                onPrimaryContainer = scheme.onPrimaryContainer,
                secondary = scheme.secondary,
                secondaryContainer = scheme.secondaryContainer,
                onSecondaryContainer = scheme.onSecondaryContainer,
                error = scheme.error,
                onError = scheme.onError,
                errorContainer = scheme.errorContainer,
                onErrorContainer = scheme.onErrorContainer,
                tertiaryContainer = scheme.tertiaryContainer,
                onTertiaryContainer = scheme.onTertiaryContainer,
                background = scheme.surface,
                onBackground = scheme.onSurface,
                surface = scheme.surface,
                onSurface = scheme.onSurface,
                surfaceVariant = scheme.surfaceContainer,
                onSurfaceVariantSummary = scheme.onSurfaceVariant,
                surfaceContainer = scheme.surfaceContainer,
                onSurfaceContainer = scheme.onSurface,
                surfaceContainerHigh = scheme.surfaceContainerHigh,
                surfaceContainerHighest = scheme.surfaceContainerHighest,
                outline = scheme.outline,
                dividerLine = scheme.outlineVariant,
            )
        }
    }
}
