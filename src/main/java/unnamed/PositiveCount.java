/*
 * Holds a count narrowed to a byte and checks at construction that the requested count is
 * positive. Equality and hashing both use the stored byte.
 */
package unnamed;

public final class PositiveCount {
    public final byte count;

    public PositiveCount(int i) {
        // Narrowing happens before the check. For example, 300 passes because the check reads the
        // int, but it is stored as 44.
        this.count = (byte) i;
        if (i <= 0) {
            Preconditions.requireArgument("Provided count should be larger than zero");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof PositiveCount) && this.count == ((PositiveCount) obj).count;
    }

    @Override
    public final int hashCode() {
        // Negating the count keeps the hash consistent with equals, since both depend only on
        // count.
        return -this.count;
    }
}
