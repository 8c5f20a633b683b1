/*
 * Throws an IllegalArgumentException with the given message, so fail never returns normally.
 */
package unnamed;

public abstract class Preconditions4 {
    public static final void fail(String str) {
        throw new IllegalArgumentException(str);
    }
}
