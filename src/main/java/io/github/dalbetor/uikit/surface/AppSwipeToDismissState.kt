/*
 * Holds swipe-to-dismiss state as Compose snapshot state: the current value, the dismiss direction
 * and a clamped horizontal drag offset. Drags accumulate through dragBy, and settle then picks a
 * target from that offset and asks the confirm callback before committing it. snapTo forwards to
 * an attached external snap function when one is set, and otherwise updates the fields directly.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.ranges.coerceIn

class AppSwipeToDismissState(
    initialValue: AppSwipeToDismissValue,
) {
    var currentValue: AppSwipeToDismissValue by mutableStateOf(initialValue)
        private set
    /**
     * Null while settled; otherwise it mirrors the value, because updateCurrentValue keeps the two
     * in step.
     */
    var dismissDirection: AppSwipeToDismissValue? by mutableStateOf(
        initialValue.takeIf { it != AppSwipeToDismissValue.Settled },
    )
        private set
    internal var offsetPx: Float by mutableStateOf(0f)
        private set

    private var materialSnapTo: (suspend (AppSwipeToDismissValue) -> Unit)? = null
    private var confirm: (AppSwipeToDismissValue) -> Boolean = { true }

    internal fun updateCurrentValue(value: AppSwipeToDismissValue) {
        currentValue = value
        dismissDirection = value.takeIf { it != AppSwipeToDismissValue.Settled }
    }

    internal fun updateDismissDirection(value: AppSwipeToDismissValue?) {
        dismissDirection = value
    }

    internal fun attachMaterialSnapTo(snapTo: suspend (AppSwipeToDismissValue) -> Unit) {
        materialSnapTo = snapTo
    }

    internal fun detachMaterialSnapTo() {
        materialSnapTo = null
    }

    internal fun setConfirmValueChange(confirmValueChange: (AppSwipeToDismissValue) -> Boolean) {
        confirm = confirmValueChange
    }

    internal fun confirmValueChange(value: AppSwipeToDismissValue): Boolean = confirm(value)

    internal fun dragBy(delta: Float, maxOffset: Float) {
        // Clamps to ±maxOffset, so with maxOffset 200 an offset of 180 dragged by 50 stops at 200.
        offsetPx = (offsetPx + delta).coerceIn(-maxOffset, maxOffset)
    }

    suspend fun snapTo(value: AppSwipeToDismissValue) {
        val materialSnap = materialSnapTo
        if (materialSnap != null) {
            materialSnap(value)
        } else {
            // Only a Settled value resets the offset here; a dismissed value keeps whatever offset
            // the drag left.
            if (value == AppSwipeToDismissValue.Settled) {
                offsetPx = 0f
            }
            updateCurrentValue(value)
        }
    }

    internal suspend fun settle(width: Float) {
        // Half the width is the threshold: with width 300, an offset of 160 picks StartToEnd and
        // an offset of −120 picks Settled.
        val target = when {
            offsetPx > width * 0.5f -> AppSwipeToDismissValue.StartToEnd
            offsetPx < -width * 0.5f -> AppSwipeToDismissValue.EndToStart
            else -> AppSwipeToDismissValue.Settled
        }
        // The confirm callback is asked only about a dismiss target; a refused dismiss falls back
        // to Settled with zero offset.
        val allowed = target != AppSwipeToDismissValue.Settled && confirmValueChange(target)
        if (allowed) {
            updateCurrentValue(target)
            offsetPx = if (target == AppSwipeToDismissValue.StartToEnd) width else -width
        } else {
            offsetPx = 0f
            updateCurrentValue(AppSwipeToDismissValue.Settled)
        }
    }
}
