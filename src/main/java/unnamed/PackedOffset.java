/*
 * Treats a long as two ints, with x in the upper 32 bits and y in the lower. Static helpers work
 * on the raw long, and the boxed wrapper gives equality, hashing and text.
 */
package unnamed;

public final class PackedOffset {
    public PackedOffset(long packedValue) {
        this.packedValue = packedValue;
    }

    public static String toText(long packed) {
        int x = (int) (packed >> 32);
        // Masking and then casting keeps y's sign, so low bits 0xFFFFFFFF read back as −1.
        int y = (int) (packed & 0xFFFFFFFFL);
        return TextBuilders.concatIntPairs("(", x, y, ", ", ")");
    }

    public static final boolean isSame(long l, long l2) {
        return l == l2;
    }

    public static final long minus(long l, long l2) {
        // Each half is subtracted as a separate int and wraps on its own, with no borrow into the
        // other half. For example, (1, 2) minus (3, 5) gives x −2 and y −3, with y stored as
        // 0xFFFFFFFD.
        return (((long) (((int) (l >> 32)) - ((int) (l2 >> 32)))) << 32) | ((((int) (l & 0xFFFFFFFFL)) - ((int) (l2 & 0xFFFFFFFFL))) & 0xFFFFFFFFL);
    }

    public static final long plus(long l, long l2) {
        return (((long) (((int) (l >> 32)) + ((int) (l2 >> 32)))) << 32) | ((((int) (l & 0xFFFFFFFFL)) + ((int) (l2 & 0xFFFFFFFFL))) & 0xFFFFFFFFL);
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof PackedOffset) && this.packedValue == ((PackedOffset) other).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return toText(this.packedValue);
    }

    public final long packedValue;
}
