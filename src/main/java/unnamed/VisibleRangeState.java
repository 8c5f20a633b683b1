/*
 * Publishes a range of indices around a block-aligned center as observable state. The center is
 * rounded down to a multiple of blockSize and padded on both sides. setCenterIndex recomputes the
 * range only when the index changes.
 */
package unnamed;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class VisibleRangeState implements ReadableState {
    public final byte blockSize;
    public final short padding;
    public final ObservableState rangeState;
    public int centerIndex;

    public VisibleRangeState(int centerIndex, int blockSize, int padding) {
        this.blockSize = (byte) blockSize;
        this.padding = (short) padding;
        int centerBlock = centerIndex / blockSize * blockSize;
        // With centerIndex 23, blockSize 10 and padding 5, centerBlock is 20 and the range is 15
        // until 35. The start is clamped at zero, so index 3 gives 0 until 15. A blockSize of 0
        // throws ArithmeticException.
        IntRange range = RangesKt.until(Math.max(centerBlock - padding, 0), centerBlock + blockSize + padding);
        EqualityPolicy policy = EqualityPolicy.INSTANCE;
        rangeState = new ObservableState(range, policy);
        this.centerIndex = centerIndex;
    }

    public final void setCenterIndex(int value) {
        if (value != this.centerIndex) {
            this.centerIndex = value;
            byte blockSize = this.blockSize;
            // This uses the same rounding as the constructor, so equal inputs always give equal
            // ranges.
            int centerBlock = value / blockSize * blockSize;
            short padding = this.padding;
            IntRange range = RangesKt.until(Math.max(centerBlock - padding, 0), centerBlock + blockSize + padding);
            rangeState.setValue(range);
        }
    }

    @Override
    public final Object getValue() {
        return (IntRange) rangeState.getValue();
    }
}
