/*
 * Static helpers around three pools. takeSegment and recycleSegment share PooledEntry.pool, a heap
 * held in an array from index 1 and read at its root. obtainRecord reuses QueryRecord objects from
 * a TreeMap keyed by size. mergeMaps combines two MergeableMaps.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import kotlin.collections.ArraysKt;

public abstract class SegmentPool2 {
    public static SharedRegistry primaryRegistry;
    public static SharedRegistry secondaryRegistry;

    public static PooledEntry takeSegment() throws InterruptedException {
        EntryHeap heap = PooledEntry.pool;
        PooledEntry first = ((PooledEntry[]) heap.entries)[1];
        // If the heap is empty after one timed wait, freeHead is returned only when it is still
        // empty and the full idle timeout has passed. Otherwise null tells the caller to look
        // again.
        if (first == null) {
            long start = System.nanoTime();
            PooledEntry.poolAvailable.await(PooledEntry.idleTimeoutMillis, TimeUnit.MILLISECONDS);
            if (((PooledEntry[]) heap.entries)[1] == null && System.nanoTime() - start >= PooledEntry.idleTimeoutNanos) {
                return PooledEntry.freeHead;
            }
            return null;
        }
        long now = System.nanoTime();
        // A root whose lastUsedNanos is still ahead stays in the heap; the method waits out the
        // remaining nanoseconds and returns null.
        long waitNanos = first.lastUsedNanos - now;
        if (waitNanos > 0L) {
            PooledEntry.poolAvailable.await(waitNanos, TimeUnit.NANOSECONDS);
            return null;
        }
        heap.remove(first);
        first.state = 2;
        return first;
    }

    public static QueryRecord obtainRecord(QuerySource source) {
        String sql = source.getSql();
        int argCount = source.getArgCount();
        TreeMap pool = QueryRecord.pool;
        QueryRecord record;
        synchronized (pool) {
            // ceilingEntry takes the smallest key not below argCount: with keys 2 and 8 and
            // argCount 5, the record under 8 is reused.
            Map.Entry entry = pool.ceilingEntry(argCount);
            if (entry != null) {
                pool.remove(entry.getKey());
                record = (QueryRecord) entry.getValue();
                record.sql = sql;
                record.argCount = argCount;
            } else {
                record = null;
            }
        }
        if (record == null) {
            record = new QueryRecord(argCount);
            record.sql = sql;
            record.argCount = argCount;
        }
        // Binding runs outside the lock, on a record that is no longer in the pool.
        source.bindTo(new QueryBinder(record));
        return record;
    }

    public static void recycleSegment(PooledEntry pooledEntry) {
        // The first recycle creates freeHead and starts the daemon watchdog thread.
        if (PooledEntry.freeHead == null) {
            PooledEntry.freeHead = new PooledEntry();
            Thread thread = new WatchdogThread("Okio Watchdog");
            thread.setDaemon(true);
            thread.start();
        }
        long now = System.nanoTime();
        long timeout = pooledEntry.timeoutNanos;
        boolean hasDeadline = pooledEntry.hasDeadline;
        // The earlier of timeout and deadline wins: a 5 s timeout with the deadline 2 s away gives
        // now + 2 s. With neither set, AssertionError is thrown.
        if (timeout != 0L) {
            if (hasDeadline) {
                pooledEntry.lastUsedNanos = Math.min(timeout, pooledEntry.deadlineNanoTime() - now) + now;
            } else {
                pooledEntry.lastUsedNanos = now + timeout;
            }
        } else {
            if (!hasDeadline) {
                throw new AssertionError();
            }
            pooledEntry.lastUsedNanos = pooledEntry.deadlineNanoTime();
        }
        EntryHeap heap = PooledEntry.pool;
        int size = heap.size + 1;
        heap.size = size;
        PooledEntry[] entries = (PooledEntry[]) heap.entries;
        // Slot 0 is unused, so the array doubles when size reaches its length, before place writes
        // slot size.
        if (size == entries.length) {
            PooledEntry[] grown = new PooledEntry[size << 1];
            ArraysKt.t(entries, grown, 0, 14);
            heap.entries = grown;
        }
        heap.place(size, pooledEntry);
        // An entry placed at index 1 is the new root, so a waiting takeSegment is signalled to
        // recheck.
        if (pooledEntry.poolIndex == 1) {
            PooledEntry.poolAvailable.signal();
        }
    }

    public static final MergeableMap mergeMaps(Object target, Object source) {
        MergeableMap result = (MergeableMap) target;
        AbstractMap other = (MergeableMap) source;
        // An empty source returns target itself. Otherwise a target that is not writable is
        // replaced by its copy() before putAll.
        if (!other.isEmpty()) {
            if (!result.writable) {
                result = result.copy();
            }
            result.checkWritable();
            if (!other.isEmpty()) {
                result.putAll(other);
            }
        }
        return result;
    }
}
