/*
 * Captures a view into a bitmap, lets the caller switch the content beneath it, then animates
 * progress from 0 to 1 while the overlay erases the snapshot. The bitmap and center are Compose
 * state, so the overlay recomposes when they change. Progress is an Animatable that is exposed
 * through progressValue. Each exit from animateThemeChange calls clear(), which recycles the
 * bitmap and drops it.
 */
package io.github.dalbetor.uikit.theme

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import java.util.concurrent.CancellationException

public class ThemeRevealState {
  private val progress = Animatable(1f, visibilityThreshold = 0.01f)

  public var screenshotBitmap: Bitmap? by mutableStateOf(null)
    private set

  public var animationCenter: Offset by mutableStateOf(Offset.Unspecified)
    private set

  public val progressValue: Float get() = progress.value

  public suspend fun animateThemeChange(
    view: View,
    requestedCenter: Offset = Offset.Unspecified,
    onContentUpdate: () -> Unit
  ): Boolean {
    val width = view.width
    val height = view.height
    // Converting to Long keeps the product from overflowing Int before it is compared with
    // MAX_CAPTURE_PIXELS.
    val pixelCount = width.toLong() * height
    if (width <= 0 || height <= 0 ||
      width > MAX_CAPTURE_SIDE_PX || height > MAX_CAPTURE_SIDE_PX ||
      pixelCount > MAX_CAPTURE_PIXELS
    ) return false

    // Releases any bitmap left over from an earlier run before a new one is captured.
    clear()
    return try {
      val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
      view.draw(Canvas(bitmap))
      screenshotBitmap = bitmap
      // Fall back to the view's center when no usable center was requested.
      animationCenter = if (!requestedCenter.x.isNaN() && !requestedCenter.y.isNaN()) {
        requestedCenter
      } else {
        Offset(width / 2f, height / 2f)
      }
      // Runs only after the snapshot is published, so the overlay already hides the old look while
      // the new theme is applied.
      onContentUpdate()
      // Starting at 0 makes the first frame show the full screenshot with no hole.
      progress.snapTo(0f)
      progress.animateTo(
        targetValue = 1f,
        animationSpec = tween(durationMillis = THEME_REVEAL_DURATION_MILLIS)
      )
      clear()
      true
    } catch (cause: CancellationException) {
      clear()
      throw cause
    } catch (_: Throwable) {
      clear()
      false
    }
  }

  public fun clear() {
    screenshotBitmap?.takeIf { it.isRecycled.not() }?.recycle()
    screenshotBitmap = null
  }
}
