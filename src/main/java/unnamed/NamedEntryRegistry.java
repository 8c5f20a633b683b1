/*
 * Caches one parsed entry per name under a lock, so concurrent obtain calls for the same name
 * share a single ParsedEntry.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class NamedEntryRegistry implements EntryRegistry {
    public final Object lock = new Object();
    public final LinkedHashMap entries = new LinkedHashMap();

    @Override // unnamed.EntryRegistry
    public final RegistryEntry obtain(String str, String str2) {
        // A null name or text throws NullPointerException here, before the lock is taken.
        str.getClass();
        str2.getClass();
        RegistryEntry entry;
        synchronized (this.lock) {
            LinkedHashMap linkedHashMap = this.entries;
            Object obj = linkedHashMap.get(str);
            // The text is parsed only on the first request for a name. Later calls with that name
            // get the cached entry even if their text differs.
            if (obj == null) {
                obj = new ParsedEntry(TextParsers.parse(str2));
                linkedHashMap.put(str, obj);
            }
            entry = (RegistryEntry) obj;
        }
        return entry;
    }
}
