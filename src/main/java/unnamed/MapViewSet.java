/*
 * Set view over an EntryMap that acts as the entry set when kind is 0 and as the key set for any
 * other kind. size, isEmpty and clear go straight to the backing map in both modes. Iteration uses
 * an EntryMapIterator with the matching mode, and toArray goes through EntryMap.snapshot. contains
 * and remove check the whole entry in entry mode but only the key in key mode.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class MapViewSet extends AbstractSet {
    /**
     * 0 means entry view; every other value means key view.
     */
    public final byte kind;
    public final EntryMap backing;

    public MapViewSet(EntryMap backing, byte kind) {
        super();
        this.kind = kind;
        this.backing = backing;
    }

    @Override
    public final void clear() {
        byte kind = this.kind;
        EntryMap backing = this.backing;
        switch (kind) {
            case 0:
                backing.clear();
                return;
            default:
                backing.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object element) {
        byte kind = this.kind;
        EntryMap backing = this.backing;
        switch (kind) {
            case 0: {
                // A non-entry argument, a null key or a key with no stored value all yield false.
                boolean isEntry = element instanceof Map.Entry;
                boolean result = false;
                if (isEntry) {
                    Map.Entry entry = (Map.Entry) element;
                    Object key = entry.getKey();
                    if (key != null) {
                        Object existing = backing.get(key);
                        if (existing != null) {
                            // getClass throws NullPointerException only when valueEquivalence is
                            // null; the comparison below uses identity or equals, not that
                            // equivalence.
                            backing.valueEquivalence.getClass();
                            Object value = entry.getValue();
                            // A stored "a" matches a probe value new String("a") through equals. A
                            // null probe value never matches, because existing is non-null at this
                            // point.
                            if (value == existing ? true : (value != null ? value.equals(existing) : false)) {
                                result = true;
                            }
                        }
                    }
                }
                return result;
            }
            default:
                // In key mode, membership is decided by containsKey alone.
                return backing.containsKey(element);
        }
    }

    @Override
    public final boolean isEmpty() {
        byte kind = this.kind;
        EntryMap backing = this.backing;
        switch (kind) {
            case 0:
                return backing.isEmpty();
            default:
                return backing.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        byte kind = this.kind;
        EntryMap backing = this.backing;
        switch (kind) {
            case 0:
                return new EntryMapIterator(backing, (byte) 0);
            default:
                return new EntryMapIterator(backing, (byte) 1);
        }
    }

    @Override
    public final boolean remove(Object element) {
        byte kind = this.kind;
        boolean removed = false;
        EntryMap backing = this.backing;
        switch (kind) {
            case 0:
                if (element instanceof Map.Entry) {
                    Map.Entry entry = (Map.Entry) element;
                    Object key = entry.getKey();
                    // Removing an entry requires both key and value to match, through the map's
                    // two-argument remove.
                    if (key != null && backing.remove(key, entry.getValue())) {
                        removed = true;
                    }
                }
                return removed;
            default:
                // In key mode, true is returned only when the removed mapping had a non-null
                // previous value.
                return backing.remove(element) != null ? true : removed;
        }
    }

    @Override
    public final int size() {
        byte kind = this.kind;
        EntryMap backing = this.backing;
        switch (kind) {
            case 0:
                return backing.size();
            default:
                return backing.size();
        }
    }

    @Override
    public final Object[] toArray() {
        // Both toArray forms are built from EntryMap.snapshot of this view.
        return EntryMap.snapshot(this).toArray();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return EntryMap.snapshot(this).toArray(array);
    }
}
