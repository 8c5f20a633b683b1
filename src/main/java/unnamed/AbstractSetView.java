/*
 * Gives immutable set views the java.util.Set contract for equals and hashCode, so a view equals
 * any Set holding the same elements.
 */
package unnamed;

import java.util.Iterator;
import java.util.Set;

public abstract class AbstractSetView extends ImmutableCollectionBase implements Set {
    public transient ElementList elementList;

    @Override
    public final boolean equals(Object other) {
        if (other != this) {
            if (other == this) {
                return true;
            }
            if (other instanceof Set) {
                Set set = (Set) other;
                try {
                    // For sets, equal size plus containsAll is enough; a NullPointerException or
                    // ClassCastException from the other set counts as unequal.
                    if (size() == set.size()) {
                        return containsAll(set);
                    }
                } catch (NullPointerException | ClassCastException unused) {
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            // Sums the element hashes, with null adding 0 and int overflow wrapping; e.g. hashes 3
            // and 4 plus a null give 7.
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }

    public AbstractSetView(byte kind) {
        super(kind);
    }
}
