/*
 * Counter that keeps its last timestamp in an AtomicLong starting at -1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

public final class DefaultSequenceCounter extends CounterBase {
    public static final int DEFAULT_SEQUENCE = 0;
    public final AtomicLong lastTimestamp = new AtomicLong(-1L);

    static {
        new CounterLambda((byte) 3);
    }

    @Override
    public final void reset() {
        // Negates the value and clamps it at zero: -1 becomes 1, while a positive value such as 5
        // becomes 0.
        this.lastTimestamp.set(Math.max(-this.lastTimestamp.get(), 0L));
    }
}
