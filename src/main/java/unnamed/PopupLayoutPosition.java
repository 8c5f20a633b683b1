/*
 * Value object for a popup's placement made of below, above and right-aligned flags, with
 * equality, hashing and text all built from those three flags.
 */
package unnamed;

public final class PopupLayoutPosition {
    public final boolean showBelow;
    public final boolean showAbove;
    public final boolean isRightAligned;

    public PopupLayoutPosition(boolean showBelow, boolean showAbove, boolean isRightAligned) {
        this.showBelow = showBelow;
        this.showAbove = showAbove;
        this.isRightAligned = isRightAligned;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other type, and null, gives false because instanceof is false for null.
        if (obj instanceof PopupLayoutPosition) {
            PopupLayoutPosition other = (PopupLayoutPosition) obj;
            if (this.showBelow == other.showBelow && this.showAbove == other.showAbove && this.isRightAligned == other.isRightAligned) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the three flags in declaration order with a multiplier of 31, using the same
        // fields as equals so equal positions hash alike.
        int combined = BuilderAppendHelper.mixBoolean(Boolean.hashCode(this.showBelow) * 31, 31, this.showAbove);
        return Boolean.hashCode(this.isRightAligned) + combined;
    }

    @Override
    public final String toString() {
        // Produces text such as PopupLayoutPosition(showBelow=true, showAbove=false,
        // isRightAligned=true) from the literal pieces, in order.
        return TextBuilders.appendBoolAndString(HashCombiner.appendPair(this.showBelow, this.showAbove, "PopupLayoutPosition(showBelow=", ", showAbove=", ", isRightAligned="), this.isRightAligned, ")");
    }
}
