/*
 * Returns, as a Boolean, whether the stored range's orientation is Vertical, reading the
 * orientation on every call rather than caching it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class VerticalOrientationCheck implements Function0 {
    public final byte variant;
    public final TimeRange button;

    public VerticalOrientationCheck(TimeRange timeRange, byte b) {
        this.variant = b;
        this.button = timeRange;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean vertical;
        boolean isVertical;
        // Both branches run the same comparison, so the variant value makes no difference to the
        // result.
        switch (this.variant) {
            case 0:
                TimeRange range = this.button;
                // Enum constants are compared by identity, and a null orientation gives false.
                if (range.orientation == Orientation.Vertical) {
                    isVertical = true;
                } else {
                    isVertical = false;
                }
                return Boolean.valueOf(isVertical);
            default:
                TimeRange otherRange = this.button;
                if (otherRange.orientation == Orientation.Vertical) {
                    vertical = true;
                } else {
                    vertical = false;
                }
                return Boolean.valueOf(vertical);
        }
    }
}
