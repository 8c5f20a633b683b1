/*
 * Wraps a long that packs two ints, the upper 32 bits as one and the lower 32 bits as the other,
 * with equality and hashing done on the whole long.
 */
package unnamed;

public final class PackedIntPair {
    public final long packedValue;

    public static final boolean isSame(long j, long j2) {
        return j == j2;
    }

    // Upper 32 bits followed by lower 32 bits
    public static String format(long j) {
        int high = (int) (j >> 32);
        // The halves print with no separator: for example, a high half of 1 and a low half of 23
        // print as 123. The low half is cast to int, so it can print as negative.
        return high + "" + ((int) (j & 4294967295L));
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        return (obj instanceof PackedIntPair) && this.packedValue == ((PackedIntPair) obj).packedValue;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.packedValue);
    }

    @Override
    public final String toString() {
        return format(this.packedValue);
    }

    public PackedIntPair(long j) {
        this.packedValue = j;
    }
}
