/*
 * Drives an indicator that follows a finger. The pointer modifier turns each drag into delta
 * callbacks, which run with this object as receiver. Those callbacks call updateValue or
 * animateToValue to spring the value toward a clamped target. Press progress and a uniform scale
 * animate while a finger is down, and every animation is launched in animationScope.
 */
package io.github.dalbetor.uikit.glass

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.drag
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A value (the indicator position, in tab units) that follows drags with a spring, plus a press
 * progress and scale that grow while the finger is down. [modifier] takes the drag gesture:
 * a drag starts only where [canDrag] allows it.
 */
class DampedDragAnimation(
    private val animationScope: CoroutineScope,
    initialValue: Float,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val visibilityThreshold: Float,
    private val initialScale: Float,
    private val pressedScale: Float,
    private val canDrag: (Offset) -> Boolean,
    private val onDragStarted: DampedDragAnimation.(Offset) -> Unit,
    private val onDragStopped: DampedDragAnimation.() -> Unit,
    private val onDrag: DampedDragAnimation.(IntSize, Offset) -> Unit,
) {
    private val valueAnimation = Animatable(initialValue, visibilityThreshold)
    private val pressAnimation = Animatable(0f, 0.001f)
    private val scaleAnimation = Animatable(initialScale, 0.001f)

    val value: Float get() = valueAnimation.value
    val velocity: Float get() = valueAnimation.velocity
    val pressProgress: Float get() = pressAnimation.value
    val scaleX: Float get() = scaleAnimation.value
    val scaleY: Float get() = scaleAnimation.value

    /**
     * Observable target, set before animating so readers see where value is heading while it still
     * lags behind. It is clamped, so with range 0..3 a request of 4.2 stores 3.
     */
    var targetValue by mutableFloatStateOf(initialValue)
        private set

    fun updateValue(value: Float) {
        targetValue = value.coerceIn(valueRange)
        animationScope.launch {
            // Ratio 1 and stiffness 1000 track drags closely without overshoot. A new animateTo
            // cancels the one in flight, so each call just retargets.
            valueAnimation.animateTo(targetValue, spring(1f, 1000f, visibilityThreshold))
        }
    }

    fun animateToValue(value: Float) {
        targetValue = value.coerceIn(valueRange)
        animationScope.launch {
            // Ratio 0.8 and stiffness 300 give a slower settle with a slight bounce.
            valueAnimation.animateTo(targetValue, spring(0.8f, 300f, visibilityThreshold))
        }
    }

    private fun press() {
        animationScope.launch { pressAnimation.animateTo(1f, spring(1f, 1000f, 0.001f)) }
        animationScope.launch { scaleAnimation.animateTo(pressedScale, spring(0.6f, 300f, 0.001f)) }
    }

    private fun release() {
        animationScope.launch { pressAnimation.animateTo(0f, spring(1f, 300f, 0.001f)) }
        animationScope.launch { scaleAnimation.animateTo(initialScale, spring(0.6f, 300f, 0.001f)) }
    }

    val modifier: Modifier = Modifier.pointerInput(this) {
        awaitEachGesture {
            // Downs already consumed by children still count here; a refused position ends this
            // gesture without any press.
            val down = awaitFirstDown(requireUnconsumed = false)
            if (!canDrag(down.position)) return@awaitEachGesture
            press()
            onDragStarted(down.position)
            // Dragging starts at the down without waiting for touch slop, and size is this node's
            // size. Each move is consumed so enclosing scrollers ignore it. drag returns when the
            // finger lifts or the pointer is cancelled, and release runs after that.
            drag(down.id) { change ->
                onDrag(size, change.positionChange())
                change.consume()
            }
            release()
            onDragStopped()
        }
    }
}
