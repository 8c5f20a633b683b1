/*
 * Immutable path node holding a horizontal delta dx. Equality and hashing use only dx through
 * Float.compare and Float.hashCode, so NaN equals NaN while 0.0 and -0.0 differ.
 */
package unnamed;

/** Relative horizontal line path node. */
public final class RelativeHorizontalTo extends mv2 {
    public final float dx;

    public RelativeHorizontalTo(float f) {
        super(3);
        this.dx = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RelativeHorizontalTo)) {
            return false;
        }
        return Float.compare(this.dx, ((RelativeHorizontalTo) obj).dx) == 0;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.dx);
    }

    @Override
    public final String toString() {
        return "RelativeHorizontalTo(dx=" + this.dx + ")";
    }
}
