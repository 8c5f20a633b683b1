/*
 * Registers a direct executor under a fixed service key in a per-class map, creating that map on
 * first use.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class DefaultRegistry implements ServiceRegistry, ComponentContainer {
    public final HashMap classKeyedCache = new HashMap();
    public ArrayDeque pending = new ArrayDeque();

    public final void registerDefaults() {
        DirectExecutor directExecutor = DirectExecutor.INSTANCE;
        ServiceKey serviceKey = ServiceKey.KEY;
        // The lock makes the check and insert one step, so two callers cannot each create a map; a
        // repeated call replaces the earlier entry.
        synchronized (this) {
            if (!classKeyedCache.containsKey(TextFieldUtils.class)) {
                classKeyedCache.put(TextFieldUtils.class, new ConcurrentHashMap());
            }
            ((ConcurrentHashMap) classKeyedCache.get(TextFieldUtils.class)).put(serviceKey, directExecutor);
        }
    }
}
