/*
 * Any two instances of this class compare equal when the chained Spacing.b checks on fixed
 * constant pairs all hold, and every instance has the same constant hash.
 */
package unnamed;

public final class FixedSpacingSpec {

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FixedSpacingSpec)) {
            return false;
        }
        return Spacing.b(0.0F, 0.0F) && Spacing.b(0.0F, 0.0F) && Spacing.b(0.0F, 0.0F) && Spacing.b(1.0F, 1.0F) && Spacing.b(0.0F, 0.0F);
    }

    @Override
    public final int hashCode() {
        return -1333788672;
    }
}
