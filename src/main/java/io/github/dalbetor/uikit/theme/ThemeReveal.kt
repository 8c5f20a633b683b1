/*
 * Draws a screenshot of the old screen over the UI and erases a growing circle from it, so the
 * newly themed content underneath shows through. ThemeRevealOverlay reads the bitmap, center and
 * progress from a ThemeRevealState and draws nothing while no bitmap is held.
 * rememberThemeRevealState keeps one state across recompositions, and the constants limit the
 * animation length and the capture size.
 */
package io.github.dalbetor.uikit.theme

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.graphicsLayer
import kotlin.math.hypot

@Composable
public fun ThemeRevealOverlay(
  state: ThemeRevealState,
  modifier: Modifier = Modifier
) {
  val overlayBitmap = state.screenshotBitmap ?: return
  // A recycled bitmap cannot be drawn, and clear() recycles the bitmap when the animation ends.
  if (overlayBitmap.isRecycled) return

  Image(
    bitmap = overlayBitmap.asImageBitmap(),
    contentDescription = null,
    modifier = modifier
      .fillMaxSize()
      .graphicsLayer {
        // Offscreen compositing so the cleared circle shows what is drawn underneath.
        compositingStrategy = CompositingStrategy.Offscreen
      }
      .drawWithContent {
        drawContent()
        // Clear a growing circle out of the old screenshot to reveal the new theme.
        val radius = hypot(size.width.toDouble(), size.height.toDouble()).toFloat() * state.progressValue
        // The diagonal is the farthest any corner can be from the center, so at progress 1 the
        // whole screenshot is erased. For example, 1080x2400 gives about 2632px, and about 1316px
        // at progress 0.5.
        drawCircle(
          color = Color.Transparent,
          radius = radius,
          center = state.animationCenter,
          blendMode = BlendMode.Clear
        )
      }
  )
}

@Composable
public fun rememberThemeRevealState(): ThemeRevealState = remember { ThemeRevealState() }

internal const val THEME_REVEAL_DURATION_MILLIS: Int = 600
/**
 * At 4 bytes per ARGB_8888 pixel, this limits a capture to 32 MiB.
 */
internal const val MAX_CAPTURE_PIXELS: Long = 8_388_608L
internal const val MAX_CAPTURE_SIDE_PX: Int = 4096
