/*
 * Holds an immutable int and long pair, with no equality or hashing overrides.
 */
package unnamed;

public final class IntLongPair {
    public final int first;
    public final long second;

    public IntLongPair(int first, long second) {
        this.first = first;
        this.second = second;
    }
}
