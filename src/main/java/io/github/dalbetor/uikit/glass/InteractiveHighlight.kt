/*
 * Pairs a pointer watcher with a draw modifier, and both must be applied for the glow to appear
 * and follow the finger. The watcher records the first finger's position and springs a press
 * progress up on touch and down on lift. The draw modifier reads both as state, so moves and fades
 * only cause redraws.
 */
package io.github.dalbetor.uikit.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A soft glow that fades in while the bar is touched. [gestureModifier] watches the touch without
 * consuming it; [modifier] draws the glow at [position] (given the drawn size and the touch).
 */
class InteractiveHighlight(
    private val animationScope: CoroutineScope,
    private val position: (size: Size, offset: Offset) -> Offset,
) {
    private val pressAnimation = Animatable(0f, 0.001f)
    private var touchOffset by mutableStateOf(Offset.Zero)

    val modifier: Modifier = Modifier.drawWithContent {
        drawContent()
        val progress = pressAnimation.value
        // Skipped when idle. At full press the centre is white at alpha 0.15, or 0.075 halfway,
        // fading out over one bar height.
        if (progress > 0f) {
            val center = position(size, touchOffset)
            val radius = size.height
            drawCircle(
                brush = Brush.radialGradient(
                    listOf(Color.White.copy(alpha = 0.15f * progress), Color.Transparent),
                    center = center,
                    radius = radius,
                ),
                radius = radius,
                center = center,
                blendMode = BlendMode.Plus,
            )
        }
    }

    val gestureModifier: Modifier = Modifier.pointerInput(this) {
        awaitEachGesture {
            // The Initial pass sees events before children, and nothing here consumes them, so
            // controls underneath still get their taps.
            val down = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
            touchOffset = down.position
            animationScope.launch { pressAnimation.animateTo(1f, spring(1f, 1000f, 0.001f)) }
            while (true) {
                // Ends when the first finger's change is missing or no longer pressed; other
                // fingers are ignored.
                val change = awaitPointerEvent(PointerEventPass.Initial).changes
                    .firstOrNull { it.id == down.id } ?: break
                if (!change.pressed) break
                touchOffset = change.position
            }
            // Fades out with stiffness 300, slower than the 1000 used to fade in.
            animationScope.launch { pressAnimation.animateTo(0f, spring(1f, 300f, 0.001f)) }
        }
    }
}
