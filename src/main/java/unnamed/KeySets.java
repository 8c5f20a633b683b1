/*
 * Pairs a KeyOwner with two hash sets, keys and extraKeys, which start empty.
 */
package unnamed;

import java.util.HashSet;

public final class KeySets {
    public final KeyOwner owner;
    public final HashSet keys = new HashSet();
    public final HashSet extraKeys = new HashSet();

    public KeySets(KeyOwner keyOwner) {
        this.owner = keyOwner;
    }
}
