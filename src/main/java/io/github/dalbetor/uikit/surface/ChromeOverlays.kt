/*
 * Slides a bottom navigation bar in and out from the bottom edge of a BoxScope, and fades a
 * system-bar scrim in and out. Both use the same default animation duration. While the bar
 * animates, its measured height is held back and reported through onHeightChanged only after it
 * has stayed the same for one animation duration. The floating flag picks between the floating
 * bar, which gets the backdrop only when liquid glass is on, and a standard bar drawn over a
 * blurred background.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.dalbetor.uikit.theme.SystemBarsScrim
import kotlinx.coroutines.delay
import com.kyant.backdrop.backdrops.LayerBackdrop

/**
 * The default duration, in milliseconds, for the chrome's slide and fade transitions and for the
 * height debounce.
 */
const val CHROME_VISIBILITY_ANIMATION_MILLIS: Int = 160

@Composable
fun BoxScope.AnimatedCompactBottomNavigationChrome(
    visible: Boolean,
    items: List<AppNavigationItemSpec>,
    modifier: Modifier = Modifier,
    compactRouteAvailable: Boolean = false,
    animationMillis: Int = CHROME_VISIBILITY_ANIMATION_MILLIS,
    shape: Shape = RectangleShape,
    topPadding: Dp = 0.dp,
    floatingNavigationBar: Boolean = false,
    useLiquidGlass: Boolean = false,
    backdrop: LayerBackdrop? = null,
    onHeightChanged: (Dp) -> Unit = {},
    onFloatingBarValueChanged: ((Float) -> Unit)? = null,
) {
    val density = LocalDensity.current
    // Height reports are debounced by the animation duration.
    val heightDebounceMillis = animationMillis.toLong()
    var sampledHeight by remember { mutableStateOf<Dp?>(null) }

    // Keying on sampledHeight restarts the effect and cancels any pending delay, so only a height
    // that stays unchanged for the whole delay is reported. With 160 ms, sizes sampled at 0, 50
    // and 100 ms lead to one report of the last size at 260 ms. A null value means nothing has
    // been measured yet, so nothing is reported.
    LaunchedEffect(sampledHeight) {
        val height = sampledHeight ?: return@LaunchedEffect
        delay(heightDebounceMillis)
        onHeightChanged(height)
    }

    AnimatedVisibility(
        visible = visible,
        modifier = modifier
            .align(Alignment.BottomCenter)
            .fillMaxWidth()
            .onSizeChanged { size ->
                with(density) {
                    // Converts the pixel height to Dp with the current density so the callback
                    // receives a density-independent value.
                    sampledHeight = size.height.toDp()
                }
            },
        enter = slideInVertically(tween(animationMillis)) { it } + fadeIn(tween(animationMillis)),
        exit = slideOutVertically(tween(animationMillis)) { it } + fadeOut(tween(animationMillis)),
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = topPadding)
                .clip(shape),
        ) {
            if (floatingNavigationBar) {
                AppFloatingNavigationBar(
                    items,
                    Modifier,
                    compactRouteAvailable,
                    useLiquidGlass,
                    if (useLiquidGlass) backdrop else null,
                    onFloatingBarValueChanged,
                )
            } else {
                // matchParentSize sizes the blur to the Box without affecting its measurement, so
                // the Box keeps the navigation bar's height.
                ChromeBlurBackground(Modifier.matchParentSize(), shape)
                AppBottomNavigationBar(
                    items,
                    Modifier,
                    compactRouteAvailable,
                    Color(0),
                )
            }
        }
    }
}

@Composable
fun AnimatedSystemBarsScrim(
    visible: Boolean,
    modifier: Modifier = Modifier,
    animationMillis: Int = CHROME_VISIBILITY_ANIMATION_MILLIS,
) {
    // Animates alpha toward 1 or 0 over the same duration as the enter and exit fades, keeping the
    // scrim's own alpha in step with its visibility.
    val alpha by animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(animationMillis),
        label = "systemBarsChromeAlpha",
    )
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = fadeIn(tween(animationMillis)),
        exit = fadeOut(tween(animationMillis)),
    ) {
        SystemBarsScrim(alpha, 0f)
    }
}
