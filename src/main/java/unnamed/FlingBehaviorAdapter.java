/*
 * Turns a scroll delta into a dispatch through the decay calculator. The animation state converts
 * between float and offset forms, adjusts direction on the way in and reverses it on the way out.
 */
package unnamed;

import androidx.compose.foundation.gestures.FlingCancellationException;

public final class FlingBehaviorAdapter implements yi3 {
    public final TimeRange animationState;
    public final TimeSpec decayCalculator;

    public FlingBehaviorAdapter(TimeRange animationState, TimeSpec decayCalculator) {
        this.animationState = animationState;
        this.decayCalculator = decayCalculator;
    }

    @Override
    public final float a(float f) {
        float abs = Math.abs(f);
        TimeRange range = this.animationState;
        // A non-zero scroll is only allowed while the fling is still active.
        if (abs != 0.0f && !((Boolean) range.flingCheck.invoke()).booleanValue()) {
            throw new FlingCancellationException("The fling animation was cancelled");
        }
        // The delta is direction-adjusted, packed into an offset and dispatched with the constant
        // 2. The result is converted back to a float and reversed, so the caller sees it in its
        // own direction.
        long offset = range.toOffset(range.adjustDirection(f));
        return range.reverseDirection(range.offsetToFloat(decayCalculator.dispatch(2, offset)));
    }
}
