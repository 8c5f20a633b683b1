/*
 * Applies shared blur or glass effects to surfaces, driven by the state in LocalUiKitSurfaceBlur.
 * When that state uses a backdrop, uiKitSurfaceBlur draws the blurred backdrop with a tinted
 * rectangle and surfaceBlurContainerColor returns transparent, so the container does not cover it.
 * Otherwise both functions fall back to the plain color, with its alpha passed through
 * staticSurfaceAlpha. For a glass top bar, rememberUiKitGlassTopBar creates a layer backdrop,
 * uiKitRecordSurfaceGlassBackdrop records content into it, and uiKitSurfaceGlassSample draws it
 * back with vibrancy and blur.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop
import com.kyant.backdrop.drawBackdrop
import com.kyant.backdrop.effects.blur
import com.kyant.backdrop.effects.vibrancy
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import io.github.dalbetor.uikit.theme.staticSurfaceAlpha

@Composable
fun Modifier.uiKitSurfaceBlur(
    shape: Shape,
    color: Color,
    blurRadius: Dp = 18.dp,
): Modifier {
    val blurState = LocalUiKitSurfaceBlur.current
    val backdrop = blurState.backdrop
    // Without a shared backdrop the modifier is left untouched
    if (!blurState.usesBackdrop || backdrop == null) return this
    val safeColor = color.copy(alpha = blurState.staticSurfaceAlpha(color.alpha))
    // The lambdas are remembered per key, so a new shape, radius or tint creates a new lambda only
    // when that value changes; blurRadius.toPx() runs in the effect scope and uses its density.
    return drawBackdrop(
        backdrop = backdrop,
        shape = remember(shape) { { shape } },
        effects = remember(blurRadius) { { blur(blurRadius.toPx()) } },
        onDrawSurface = remember(safeColor) { { drawRect(safeColor) } },
    )
}

@Composable
fun surfaceBlurContainerColor(color: Color): Color {
    val blurState = LocalUiKitSurfaceBlur.current
    // The blurred backdrop supplies the surface, so the container itself stays transparent
    if (blurState.usesBackdrop) return Color(0)
    return color.copy(alpha = blurState.staticSurfaceAlpha(color.alpha))
}

@Composable
fun rememberUiKitGlassTopBar(): UiKitGlassTopBarScope {
    val backdrop = rememberLayerBackdrop()
    // Keying on the backdrop keeps the same scope instance across recompositions as long as the
    // backdrop stays the same.
    return remember(backdrop) { UiKitGlassTopBarScope(backdrop) }
}

internal fun Modifier.uiKitRecordSurfaceGlassBackdrop(scope: UiKitGlassTopBarScope?): Modifier =
    if (scope == null) this else layerBackdrop(scope.backdrop)

/**
 * The sampled bar applies vibrancy and then a fixed 8.dp blur, independent of the 18.dp default
 * used by uiKitSurfaceBlur; a null scope leaves the modifier unchanged.
 */
internal fun Modifier.uiKitSurfaceGlassSample(scope: UiKitGlassTopBarScope?): Modifier =
    if (scope == null) this else drawBackdrop(
        backdrop = scope.backdrop,
        shape = { RectangleShape },
        effects = {
            vibrancy()
            blur(8.dp.toPx())
        },
    )
