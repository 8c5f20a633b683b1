/*
 * Entries with a timeout or deadline are tracked in one static pool guarded by poolLock. enter
 * moves state from 0 to 1 and hands the entry to SegmentPool2.recycleSegment. exit always returns
 * state to 0, removes the entry from the pool when it was 1 and reports true only when it was 2.
 * Calls must alternate, since a second enter before exit throws when a timeout or deadline is set.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

public class PooledEntry extends TimeoutPolicy {
    public static PooledEntry freeHead;
    public int poolIndex = -1;
    public byte state;
    public long lastUsedNanos;
    public static final CacheState pool;

    public static final ReentrantLock poolLock;
    public static final Condition poolAvailable;
    /**
     * 60,000 fits in a char, whose range ends at 65,535; TIMEOUT_NANOS is the same minute in
     * nanoseconds.
     */
    public static final char TIMEOUT_MILLIS = 60_000;
    public static final long TIMEOUT_NANOS = 60_000_000_000L;

    public void reset() {
    }

    public final void enter() {
        // With no timeout and no deadline the state stays 0, so a later exit returns false.
        if (this.timeoutNanos == 0L && !this.hasDeadline) {
            // Nothing to schedule without a timeout or a deadline.
        } else {
            ReentrantLock lock = poolLock;
            lock.lock();
            try {
                if (this.state != 0) {
                    throw new IllegalStateException("Unbalanced enter/exit");
                }
                this.state = 1;

                SegmentPool2.recycleSegment(this);
                Unit unit = Unit.INSTANCE;
            } finally {
                lock.unlock();
            }
        }
    }

    public final boolean exit() {
        boolean result = false;
        ReentrantLock lock = poolLock;
        lock.lock();
        try {
            byte previousState = this.state;
            this.state = 0;
            if (previousState == 1) {
                pool.remove(this);
            } else {
                if (previousState == 2) {
                    result = true;
                }
            }
        } finally {
            lock.unlock();
        }
        return result;
    }

    static {
        CacheState heap = new CacheState();
        heap.entries = new PooledEntry[8];

        pool = heap;
        poolLock = new ReentrantLock();
        Condition condition = poolLock.newCondition();
        condition.getClass();

        poolAvailable = condition;
    }
}
