/*
 * Holds entries in a map that keeps insertion order when iterated.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class OrderedRegistry {
    public final Map entries = new LinkedHashMap();
}
