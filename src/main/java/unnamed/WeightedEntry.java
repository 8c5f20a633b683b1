/*
 * Immutable pairing of an EntryKey with a double weight; equality stays identity-based because
 * equals is not overridden.
 */
package unnamed;

public final class WeightedEntry {
    public final EntryKey key;
    public final double weight;

    public WeightedEntry(EntryKey key, double weight) {
        this.key = key;
        this.weight = weight;
    }
}
