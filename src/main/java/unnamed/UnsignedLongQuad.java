/*
 * An immutable value of four longs for left, right, top and bottom, compared and hashed through
 * Kotlin's ULong helpers.
 */
package unnamed;

import kotlin.ULong;

public final class UnsignedLongQuad {
    public final long bottom;
    public final long left;
    public final long right;
    public final long top;

    public UnsignedLongQuad(long left, long right, long top, long bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || !(other instanceof UnsignedLongQuad)) {
            return false;
        }
        UnsignedLongQuad unsignedLongQuad = (UnsignedLongQuad) other;
        // All four edges must match; ULong equality on the stored bits is plain long equality.
        if (!ULong.equals_impl0(this.left, unsignedLongQuad.left) || !ULong.equals_impl0(this.right, unsignedLongQuad.right) || !ULong.equals_impl0(this.top, unsignedLongQuad.top) || !ULong.equals_impl0(this.bottom, unsignedLongQuad.bottom)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Starts from 31 times left's hash, feeds right and then top into HashCombiner.combine
        // with factor 31, and adds bottom's hash last.
        return ULong.hashCode_impl(this.bottom) + HashCombiner.combine(HashCombiner.combine(ULong.hashCode_impl(this.left) * 31, this.right, 31), this.top, 31);
    }
}
