/*
 * Pairs a ReferenceQueue with a synchronized set for tracking references. Both are created empty
 * and cannot be replaced, since the fields are final.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class WeakRefRegistry {
    public final ReferenceQueue referenceQueue;
    public final Set<Object> liveReferences;

    public WeakRefRegistry() {
        this.referenceQueue = new ReferenceQueue();
        // Wrapping the set makes single add and remove calls thread-safe, but iterating over it
        // still requires holding the set's lock.
        this.liveReferences = Collections.synchronizedSet(new HashSet<Object>());
    }
}
