/*
 * Serves two unrelated roles that share the same four fields. The first constructor makes a
 * size-bounded cache: store is an access-ordered LinkedHashMap, limit is the maximum total size
 * and weight is the running total. Evicted entries are handed on to the config's weak cache. The
 * second constructor wraps a finite animation spec and repeats it forever: limit is one
 * iteration's length and weight is a start offset, both in nanoseconds. Each method casts the
 * fields to the types of one role only, so calling it on an object built for the other role throws
 * ClassCastException.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class SizeBoundedCache
implements TimedVectorSpec {
    public final Object policy;
    public final Object store;
    public long limit;
    public long weight;

    public SizeBoundedCache(CacheSizeConfig cacheSizeConfig, long l) {
        this.policy = cacheSizeConfig;
        // The true third argument orders iteration by access, so the first entry is always the
        // least recently used one, and trimTo evicts from there.
        this.store = new LinkedHashMap(0, 0.75f, true);
        this.limit = l;
        // The size limit must be positive; the running weight starts at 0 for an empty store.
        if (this.limit <= 0L) {
            Checks.failArgument("maxSize <= 0");
            throw null;
        }
    }

    public SizeBoundedCache(FiniteVectorSpec finiteVectorSpec, RepeatBehavior repeatBehavior, long l) {
        this.store = finiteVectorSpec;
        this.policy = repeatBehavior;
        int delay = finiteVectorSpec.getDelayMillis();
        // Delay plus duration gives one iteration in milliseconds, which is scaled to nanoseconds;
        // for example 100 ms of delay and 200 ms of duration give 300,000,000.
        this.limit = (finiteVectorSpec.getDurationMillis() + delay) * 1000000L;
        // The offset is in milliseconds and is stored in nanoseconds; it shifts every play time
        // used in the repetition math.
        this.weight = l * 1000000L;
    }

    @Override
    public final boolean isInfinite() {
        return true;
    }

    public final void notifyRemoved(Object key, Object value, CacheEntry cacheEntry) {
        CacheKey cacheKey = (CacheKey)key;
        CacheEntry entry = (CacheEntry)value;
        ((CacheState)((CacheSizeConfig)this.policy).weakCache).put(cacheKey, entry.value, entry.metadata, entry.size);
    }

    @Override
    public final long durationNanos(AnimVector initial, AnimVector target, AnimVector initialVelocity) {
        return Long.MAX_VALUE;
    }

    public final long currentWeight() {
        // -1 marks the total as unknown; it is rebuilt by weighing every stored entry, then
        // cached.
        long weight = this.weight;
        if (weight == -1L) {
            long total = 0L;
            for (Map.Entry entry : (Set<Map.Entry>)((LinkedHashMap)this.store).entrySet()) {
                total += this.weigh(entry.getKey(), entry.getValue());
            }
            this.weight = total;
            return total;
        }
        return weight;
    }

    @Override
    public final AnimVector velocityAtNanos(long l, AnimVector initial, AnimVector target, AnimVector initialVelocity) {
        return ((FiniteVectorSpec)this.store).velocityAtNanos(this.repetitionPlayTime(l), initial, target, this.repetitionStartVelocity(l, initial, initialVelocity, target));
    }

    public final long repetitionPlayTime(long l) {
        // Play times at or before the start, after the offset is added, clamp to the start of the
        // first iteration.
        long playTime = l + this.weight;
        if (playTime <= 0L) {
            return 0L;
        }
        long limit = this.limit;
        long repeats = playTime / limit;
        // Any behaviour other than Restart plays odd iterations backwards. With a 300 ms limit and
        // a 400 ms play time, the first repeat is odd, so the result is 600 - 400 = 200 ms;
        // Restart gives 400 - 300 = 100 ms.
        if ((RepeatBehavior)this.policy != RepeatBehavior.Restart && repeats % 2L != 0L) {
            return (repeats + 1L) * limit - playTime;
        }
        return playTime - repeats * limit;
    }

    @Override
    public final AnimVector valueAtNanos(long l, AnimVector initial, AnimVector target, AnimVector initialVelocity) {
        return ((FiniteVectorSpec)this.store).valueAtNanos(this.repetitionPlayTime(l), initial, target, this.repetitionStartVelocity(l, initial, initialVelocity, target));
    }

    /**
     * The parameter order is initial, initialVelocity, target, unlike the interface methods;
     * callers above pass values in this order.
     */
    public final AnimVector repetitionStartVelocity(long l, AnimVector initial, AnimVector initialVelocity, AnimVector target) {
        long weight = this.weight;
        long limit = this.limit;
        // Past the first iteration, each repetition starts from the spec's velocity at limit minus
        // offset instead of the caller's initial velocity.
        if (l + weight > limit) {
            return ((FiniteVectorSpec)this.store).velocityAtNanos(limit - weight, initial, target, initialVelocity);
        }
        return initialVelocity;
    }

    public final long weigh(Object key, Object value) {
        try {
            long size = ((CacheEntry)value).size;
            // Sizes must not be negative; a negative size fails with a message that names the key
            // and value.
            if (size < 0L) {
                String string = "sizeOf(" + key + ", " + value + ") returned a negative value: " + size;
                throw new IllegalStateException(string.toString());
            }
            return size;
        }
        catch (Exception exception) {
            // Any failure, including the negative-size one, marks the cached total as unknown
            // before rethrowing, so the next currentWeight call rebuilds it.
            this.weight = -1L;
            throw exception;
        }
    }

    public final void trimTo(long l) {
        LinkedHashMap store = (LinkedHashMap)this.store;
        // Evicts least-recently-used entries until the total is at or below the target,
        // subtracting each removed entry's size and passing it on to the weak cache.
        while (this.currentWeight() > l) {
            if (!store.isEmpty()) {
                Map.Entry entry = (Map.Entry)CollectionsKt.first((Iterable)store.entrySet());
                Object key = entry.getKey();
                Object value = entry.getValue();
                store.remove(key);
                this.weight = this.currentWeight() - this.weigh(key, value);
                this.notifyRemoved(key, value, null);
                continue;
            }
            // An empty store with a nonzero total means the sizes no longer add up, so trimming
            // stops with a state failure; an empty store with a total of 0 simply ends the loop.
            if (this.currentWeight() != 0L) {
                Checks.failState("sizeOf() is returning inconsistent values");
                return;
            }
            break;
        }
    }
}
