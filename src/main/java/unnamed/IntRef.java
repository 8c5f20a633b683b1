/*
 * Mutable int box, starting at zero, for code that must update a captured counter in place.
 */
package unnamed;

public final class IntRef {
    public int element;

    public IntRef() {
        this.element = 0;
    }

    @Override
    public final String toString() {
        return "IntRef(element = " + this.element + ")@" + ColorResolver.toRadixString(16, hashCode());
    }
}
