/*
 * Live collection view of a CompactMap's values. Size, emptiness, membership and clear go straight
 * to the map, so changes show in both directions, and iteration uses a CompactMapIterator built
 * with selector 2.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Iterator;

public final class MapValuesView extends AbstractCollection {
    public final CompactMap map;

    public MapValuesView(CompactMap map) {
        super();
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object value) {
        return this.map.containsValue(value);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new CompactMapIterator(this.map, (byte) 2);
    }

    @Override
    public final int size() {
        return this.map.size();
    }

    @Override
    public final Object[] toArray() {
        // Both toArray forms first copy the view into an ArrayList, so the returned arrays are
        // snapshots.
        return CompactMap.toArrayList(this).toArray();
    }

    @Override
    public final Object[] toArray(Object[] array) {
        return CompactMap.toArrayList(this).toArray(array);
    }
}
