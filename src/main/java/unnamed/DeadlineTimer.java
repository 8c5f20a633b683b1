package unnamed;

public final class DeadlineTimer {
    public long deadlineNanos;

    public DeadlineTimer(y92 source) {
        rp5.h(source);
    }

    /**
     * Never negative: a passed deadline reports 0. deadlineNanos must be on the System.nanoTime
     * clock.
     */
    public final long remainingNanos() {
        return Math.max(0L, this.deadlineNanos - System.nanoTime());
    }

    public DeadlineTimer() {
    }
}
