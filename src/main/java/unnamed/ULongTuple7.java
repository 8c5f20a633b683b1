/*
 * Value holder for seven unsigned 64-bit numbers stored as raw longs, with equality and hashing
 * over all seven of them.
 */
package unnamed;

import kotlin.ULong;

public final class ULongTuple7 {
    public final long first;
    public final long fourth;
    public final long second;
    public final long fifth;
    public final long third;
    public final long sixth;
    public final long seventh;

    public ULongTuple7(long first, long second, long third, long fourth, long fifth, long sixth, long seventh) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ULongTuple7)) {
            return false;
        }
        ULongTuple7 other = (ULongTuple7) obj;
        // Fields are compared in the order first, fourth, second, fifth, third, sixth, seventh,
        // which matches the order used in hashCode. The comparison stops at the first mismatch.
        if (!ULong.equals_impl0(this.first, other.first)) {
            return false;
        }
        if (!ULong.equals_impl0(this.fourth, other.fourth)) {
            return false;
        }
        if (!ULong.equals_impl0(this.second, other.second)) {
            return false;
        }
        if (!ULong.equals_impl0(this.fifth, other.fifth)) {
            return false;
        }
        if (!ULong.equals_impl0(this.third, other.third)) {
            return false;
        }
        if (!ULong.equals_impl0(this.sixth, other.sixth)) {
            return false;
        }
        return ULong.equals_impl0(this.seventh, other.seventh);
    }

    @Override
    public final int hashCode() {
        // Starts from the hash of first times 31, then folds in fourth, second, fifth, third and
        // sixth through mixHash with 31, and adds the hash of seventh last with no multiplier.
        return ULong.hashCode_impl(this.seventh) + StringBuilderUtils.mixHash(StringBuilderUtils.mixHash(StringBuilderUtils.mixHash(StringBuilderUtils.mixHash(StringBuilderUtils.mixHash(ULong.hashCode_impl(this.first) * 31, this.fourth, 31), this.second, 31), this.fifth, 31), this.third, 31), this.sixth, 31);
    }
}
