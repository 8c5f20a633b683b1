// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: press feedback
// and the vertical over-scroll modifier.
package top.yukonga.miuix.kmp.utils

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.Velocity

enum class PressFeedbackType { None, Sink, Tilt }

/** Shrinks (Sink) or shrinks slightly and tilts (Tilt) the element while it is pressed. */
fun Modifier.pressFeedback(type: PressFeedbackType): Modifier =
    if (type == PressFeedbackType.None) this else composed {
        var pressed by remember { mutableStateOf(false) }
        this
            .pointerInput(Unit) {
                awaitEachGesture {
                    awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Initial)
                    pressed = true
                    waitForUpOrCancellation(pass = PointerEventPass.Initial)
                    pressed = false
                }
            }
            .graphicsLayer {
                val scale = if (pressed) 0.96f else 1f
                scaleX = scale
                scaleY = scale
                rotationX = if (pressed && type == PressFeedbackType.Tilt) 4f else 0f
            }
    }

/** Lets the content be dragged past its ends with resistance and springs it back on release. */
fun Modifier.overScrollVertical(): Modifier = composed {
    var offset by remember { mutableFloatStateOf(0f) }
    val connection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // Scrolling back toward rest uses up the over-scroll first.
                if (offset == 0f || source != NestedScrollSource.UserInput) return Offset.Zero
                val next = offset + available.y
                val consumed = if (offset > 0f) next.coerceAtLeast(0f) else next.coerceAtMost(0f)
                val used = consumed - offset
                offset = consumed
                return Offset(0f, used)
            }

            override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
                if (source != NestedScrollSource.UserInput || available.y == 0f) return Offset.Zero
                offset += available.y / 3f
                return available
            }

            override suspend fun onPreFling(available: Velocity): Velocity {
                offset = 0f
                return Velocity.Zero
            }
        }
    }
    this
        .nestedScroll(connection)
        .graphicsLayer { translationY = offset }
}

/** Gives a short haptic tick when a fling runs into the start or end of the scrollable content. */
fun Modifier.scrollEndHaptic(): Modifier = composed {
    val view = androidx.compose.ui.platform.LocalView.current
    val connection = remember(view) {
        object : NestedScrollConnection {
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                if (available.y != 0f) {
                    view.performHapticFeedback(android.view.HapticFeedbackConstants.CLOCK_TICK)
                }
                return Velocity.Zero
            }
        }
    }
    nestedScroll(connection)
}
