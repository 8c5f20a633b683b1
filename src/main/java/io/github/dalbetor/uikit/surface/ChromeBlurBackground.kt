/*
 * Draws an empty box filled with the chrome surface colour, clipped to the caller's shape and
 * blurred on Android 12 and later.
 */
package io.github.dalbetor.uikit.surface

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

private const val CHROME_DEFAULT_ALPHA = CHROME_SURFACE_ALPHA
private const val CHROME_FALLBACK_ALPHA = 0.96f

@Composable
fun ChromeBlurBackground(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    blurRadius: Dp = 24.dp,
    alpha: Float = CHROME_DEFAULT_ALPHA
) {
    // Modifier.blur only has an effect from Android 12 (API 31) on
    val blurEnabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    // Below API 31 the caller's alpha is overridden, so alpha = 0.5f on API 30 still paints at
    // 0.96f.
    val blurBase = chromeSurfaceColor(alpha = if (blurEnabled) alpha else CHROME_FALLBACK_ALPHA)
    val sourceModifier = if (blurEnabled) {
        Modifier.blur(blurRadius)
    } else {
        Modifier
    }
    // The fill can be rectangular because clip already applies the shape; it comes after blur so
    // it is drawn inside the blurred layer.
    Box(
        modifier = modifier
            .clip(shape)
            .then(sourceModifier)
            .background(blurBase, RectangleShape)
    )
}
