package io.github.dalbetor.uikit.theme

import android.os.Build
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme

/**
 * Only the color scheme is set here, so typography and shapes keep MaterialTheme's defaults.
 */
@Composable
public fun kitMaterialTheme(
    colorScheme: ColorScheme,
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colorScheme = colorScheme,
        content = content
    )
}

/**
 * Returns null when the platform has no dynamic colors, so callers need their own scheme to fall
 * back on. Nothing is remembered, so the resources are read again on every call.
 */
@Composable
public fun systemDynamicColorScheme(darkTheme: Boolean): ColorScheme? {
    // System dynamic colors start at API 31, so older devices have nothing to read.
    if (Build.VERSION.SDK_INT < 31) return null

    val context = LocalContext.current
    // The platform's wallpaper colours, read through material3's own dynamic colour code (tonal
    // palette before API 34, the system colour attributes from API 34).
    return if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
}
