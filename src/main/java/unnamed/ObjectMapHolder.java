/*
 * Wraps one HashMap, created empty in the constructor, in a public final field.
 */
package unnamed;

import java.util.HashMap;

public final class ObjectMapHolder {
    public final HashMap map;

    public ObjectMapHolder() {
        this.map = new HashMap();
    }
}
