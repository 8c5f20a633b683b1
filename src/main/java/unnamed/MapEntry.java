/*
 * A mutable map entry that keeps a reference to its map, so setValue writes through to it.
 */
package unnamed;

import java.util.Map;

public final class MapEntry implements Map.Entry {
    public final BackingMap map;
    public final Object key;
    public Object value;

    public MapEntry(BackingMap map, Object key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) other;
            if (this.key.equals(entry.getKey()) && this.value.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // XOR of the key and value hashes, so this entry hashes the same as any Map.Entry built
        // that way from an equal key and value.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final Object setValue(Object newValue) {
        // The map is updated first and put's return becomes the result; the cached value changes
        // only after put returns, so a throwing put leaves it as it was.
        Object oldValue = this.map.put(this.key, newValue);
        this.value = newValue;
        return oldValue;
    }

    @Override
    public final String toString() {
        String key = String.valueOf(getKey());
        String value = String.valueOf(getValue());
        int keyLength = key.length() + 1;
        return ColorResolver.concat(key, value.length() + keyLength, "=", value);
    }
}
