package unnamed;

/**
 * Immutable: put returns a new map. keys must be sorted ascending for indexOfKey to work. Only the
 * first size slots are searched.
 */
public final class LongKeyedSparseMap {
    public final int size;
    public final long[] keys;
    public final Object[] values;

    public LongKeyedSparseMap(int n, long[] lArray, Object[] objectArray) {
        this.size = n;
        this.keys = lArray;
        this.values = objectArray;
    }

    // Binary search over the sorted keys; a negative result means the key is absent.
    public final int indexOfKey(long l) {
        int high = this.size - 1;
        if (high != -1) {
            long[] lArray = this.keys;
            int low = 0;
            if (high != 0) {
                while (low <= high) {
                    // The shift binds after the addition. An unsigned shift halves low plus high
                    // correctly even when that sum passes Integer.MAX_VALUE.
                    int mid = low + high >>> 1;
                    long diff = lArray[mid] - l;
                    if (diff < 0L) {
                        low = mid + 1;
                        continue;
                    }
                    if (diff <= 0L) {
                        return mid;
                    }
                    high = mid - 1;
                }
                // A miss returns minus the insertion point minus one. For example, a key below
                // every entry gives -1.
                return -(low + 1);
            }
            long l2 = lArray[0];
            if (l2 == l) {
                return 0;
            }
            if (l2 > l) {
                return -2;
            }
        }
        return -1;
    }

    /**
     * Builds fresh arrays. Entries whose value is null are dropped, so the new size is the live
     * count plus one. For example, keys 1, 3, 5 with live values plus key 4 give keys 1, 3, 4, 5.
     */
    public final LongKeyedSparseMap put(long l, Object object) {
        Object[] oldValues = this.values;
        int filled = 0;
        int liveCount = 0;
        for (Object value : oldValues) {
            if (value != null) {
                ++liveCount;
            }
        }
        int newSize = liveCount + 1;
        long[] lArray = new long[newSize];
        Object[] objectArray = new Object[newSize];
        // With no live values, the result holds only the new entry.
        if (newSize > 1) {
            int source = 0;
            long[] oldKeys;
            int oldSize;
            while (true) {
                oldKeys = this.keys;
                oldSize = this.size;
                if (filled >= newSize || source >= oldSize) {
                    break;
                }
                long l1 = oldKeys[source];
                Object value = oldValues[source];
                // The new entry goes just before the first larger key, which keeps keys sorted.
                if (l1 > l) {
                    lArray[filled] = l;
                    objectArray[filled] = object;
                    ++filled;
                    break;
                }
                if (value != null) {
                    lArray[filled] = l1;
                    objectArray[filled] = value;
                    ++filled;
                }
                ++source;
            }
            // When every old key is at or below l, the new entry lands last, at index liveCount.
            if (source == oldSize) {
                lArray[liveCount] = l;
                objectArray[liveCount] = object;
            } else {
                while (filled < newSize) {
                    long l1 = oldKeys[source];
                    Object value = oldValues[source];
                    if (value != null) {
                        lArray[filled] = l1;
                        objectArray[filled] = value;
                        ++filled;
                    }
                    ++source;
                }
            }
        } else {
            lArray[0] = l;
            objectArray[0] = object;
        }
        return new LongKeyedSparseMap(newSize, lArray, objectArray);
    }
}
