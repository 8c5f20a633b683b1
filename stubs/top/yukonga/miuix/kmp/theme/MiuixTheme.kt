// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: the theme,
// colour set and text styles that the app reads, drawn with Compose foundation/material3.
package top.yukonga.miuix.kmp.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The Miuix colour set. */
@Immutable
data class Colors(
    val primary: Color,
    val onPrimary: Color,
    val primaryContainer: Color,
    val onPrimaryContainer: Color,
    val secondary: Color,
    val secondaryContainer: Color,
    val onSecondaryContainer: Color,
    val error: Color,
    val onError: Color,
    val errorContainer: Color,
    val onErrorContainer: Color,
    val tertiaryContainer: Color,
    val onTertiaryContainer: Color,
    val background: Color,
    val onBackground: Color,
    val surface: Color,
    val onSurface: Color,
    val surfaceVariant: Color,
    val onSurfaceVariantSummary: Color,
    val surfaceContainer: Color,
    val onSurfaceContainer: Color,
    val surfaceContainerHigh: Color,
    val surfaceContainerHighest: Color,
    val outline: Color,
    val dividerLine: Color,
)

fun lightColorScheme(): Colors = Colors(
    primary = Color(0xFF3482FF),
    onPrimary = Color.White,
    primaryContainer = Color(0xFFE3EDFF),
    onPrimaryContainer = Color(0xFF0D47A1),
    secondary = Color(0xFFF0F0F0),
    secondaryContainer = Color(0xFFE6E6E6),
    onSecondaryContainer = Color(0xFF5A5A5A),
    error = Color(0xFFE94634),
    onError = Color.White,
    errorContainer = Color(0xFFFFE5E2),
    onErrorContainer = Color(0xFF8C1D12),
    tertiaryContainer = Color(0xFFE8F4FF),
    onTertiaryContainer = Color(0xFF0B4F8A),
    background = Color(0xFFF7F7F7),
    onBackground = Color.Black,
    surface = Color(0xFFF7F7F7),
    onSurface = Color.Black,
    surfaceVariant = Color.White,
    onSurfaceVariantSummary = Color(0xFF8C93B0),
    surfaceContainer = Color.White,
    onSurfaceContainer = Color.Black,
    surfaceContainerHigh = Color(0xFFE8E8E8),
    surfaceContainerHighest = Color(0xFFE0E0E0),
    outline = Color(0xFFD9D9D9),
    dividerLine = Color(0xFFE0E0E0),
)

fun darkColorScheme(): Colors = Colors(
    primary = Color(0xFF277AF7),
    onPrimary = Color.White,
    primaryContainer = Color(0xFF1B3A66),
    onPrimaryContainer = Color(0xFFD6E4FF),
    secondary = Color(0xFF333333),
    secondaryContainer = Color(0xFF3A3A3A),
    onSecondaryContainer = Color(0xFFBFBFBF),
    error = Color(0xFFF25D4A),
    onError = Color.White,
    errorContainer = Color(0xFF5C1B14),
    onErrorContainer = Color(0xFFFFDAD4),
    tertiaryContainer = Color(0xFF163A5C),
    onTertiaryContainer = Color(0xFFD2E8FF),
    background = Color.Black,
    onBackground = Color(0xFFF2F2F2),
    surface = Color.Black,
    onSurface = Color(0xFFF2F2F2),
    surfaceVariant = Color(0xFF242424),
    onSurfaceVariantSummary = Color(0xFF7F8294),
    surfaceContainer = Color(0xFF242424),
    onSurfaceContainer = Color(0xFFF2F2F2),
    surfaceContainerHigh = Color(0xFF2D2D2D),
    surfaceContainerHighest = Color(0xFF363636),
    outline = Color(0xFF404040),
    dividerLine = Color(0xFF393939),
)

/** The Miuix text styles. */
@Immutable
data class TextStyles(
    val main: TextStyle = TextStyle(fontSize = 17.sp),
    val title1: TextStyle = TextStyle(fontSize = 32.sp, fontWeight = FontWeight.Medium),
    val title2: TextStyle = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Medium),
    val title3: TextStyle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Medium),
    val headline1: TextStyle = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Medium),
    val headline2: TextStyle = TextStyle(fontSize = 16.sp),
    val body1: TextStyle = TextStyle(fontSize = 16.sp),
    val body2: TextStyle = TextStyle(fontSize = 14.sp),
    val button: TextStyle = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.Medium),
    val footnote1: TextStyle = TextStyle(fontSize = 13.sp),
)

val LocalColors = staticCompositionLocalOf { lightColorScheme() }
val LocalTextStyles = staticCompositionLocalOf { TextStyles() }
val LocalContentColor = staticCompositionLocalOf { Color.Black }

object MiuixTheme {
    val colorScheme: Colors
        @Composable @ReadOnlyComposable get() = LocalColors.current
    val textStyles: TextStyles
        @Composable @ReadOnlyComposable get() = LocalTextStyles.current
}

@Composable
fun MiuixTheme(
    colors: Colors = MiuixTheme.colorScheme,
    textStyles: TextStyles = MiuixTheme.textStyles,
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(
        LocalColors provides colors,
        LocalTextStyles provides textStyles,
        LocalContentColor provides colors.onBackground,
        content = content,
    )
}
