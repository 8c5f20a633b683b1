/*
 * Adjusts a fling velocity before handing it to a decay animation. The velocity is first clamped
 * to plus or minus the maximum velocity. When flinging toward the Hidden anchor with little room
 * left, it is damped further. After the animation ends, normally or not, onSettled runs if the
 * controller is no longer animating.
 */
package unnamed

import kotlin.math.max

class OverscrollFlingDelegate(val dimensions: SelectionState, val controller: ProgressFlow, val density: DensityScope, val decayAnimation: ThemeHolder, val onSettled: () -> Unit) : NestedFlingConsumer {
    override suspend fun settleFling(scope: ScrollTarget, f: Float): Float {
        val activeFling = controller
        val state = activeFling.anchoredState
        val maxFling = dimensions.maxVelocity()
        val velocity = f.coerceIn(-maxFling, maxFling)
        // Damping applies only to positive velocities and only when a Hidden anchor exists. The
        // remaining room to that anchor is never negative.
        val adjustedVel = if (velocity > 0f && (state.anchors() as FlingDecay).hasAnchor(ProgressUpdate.Hidden)) {
            val availableOverSpringOffset =
                max(0f, (state.anchors() as FlingDecay).positionOf(ProgressUpdate.Hidden) - state.offset())
            val threshold = density.toPx(125.0f)
            if (availableOverSpringOffset < threshold) {
                val fraction = availableOverSpringOffset / threshold
                // Velocity scales with the square of the remaining fraction. For example, half the
                // threshold left gives fraction 0.5, so a velocity of 2000 becomes 500.
                val scaled = fraction * fraction * velocity
                // a fast enough fling keeps at least the threshold velocity
                val lowerBound = density.toPx(125.0f)
                // The raw, unclamped input is compared with the floor.
                if (f >= lowerBound) max(scaled, lowerBound) else scaled
            } else velocity
        } else velocity
        return try {
            decayAnimation.performFling(scope, adjustedVel)
        } finally {
            // The check runs in finally, so cancellation or an exception still triggers onSettled
            // once animation stops.
            if (!controller.isAnimationRunning()) onSettled()
        }
    }
}
