/*
 * Stores name and value pairs as jj4 objects in insertion order and iterates them as a Kotlin
 * Sequence straight over the backing list; repeated names are kept.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class NamedValueList implements Sequence {

    public final ArrayList elements = new ArrayList();

    public final void add(Object value, String name) {
        jj4 element = new jj4(name, value);
        this.elements.add(element);
    }

    @Override
    public final Iterator iterator() {
        return this.elements.iterator();
    }
}
