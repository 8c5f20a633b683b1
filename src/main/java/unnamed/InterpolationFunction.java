/*
 * Computes, on each call, the start value times one minus the end value, reading both afresh so
 * later changes show up. Example: start 10 and end 0.25 give 7.5.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InterpolationFunction implements Function0 {
    public final byte variant;
    public final DelegateValue start;
    public final DelegateValue end;

    public InterpolationFunction(DelegateValue start, DelegateValue end, byte b) {
        variant = b;
        this.start = start;
        this.end = end;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every variant returns the same product, so the byte chosen at construction does not
        // change the result.
        switch (variant) {
            case 0: {
                float startValue = ((Number) start.get()).floatValue();
                float endValue = ((Number) end.get()).floatValue();
                return Float.valueOf((1.0f - endValue) * startValue);
            }
            default: {
                float startValue = ((Number) start.get()).floatValue();
                float endValue = ((Number) end.get()).floatValue();
                return Float.valueOf((1.0f - endValue) * startValue);
            }
        }
    }
}
