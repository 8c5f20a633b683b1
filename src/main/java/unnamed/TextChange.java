/*
 * A mutable record of an edit: a pre range, an original range and a flag for a hardware source. It
 * has equals and hashCode based on all five fields, and a labelled toString.
 */
package unnamed;

public final class TextChange {
    public boolean isFromHardwareSource;
    public int originalEnd;
    public int originalStart;
    public int preEnd;
    public int preStart;

    /**
     * The boolean comes first in the parameters, before the four ints.
     */
    public TextChange(boolean isFromHardwareSource, int preStart, int preEnd, int originalStart, int originalEnd) {
        this.preStart = preStart;
        this.preEnd = preEnd;
        this.originalStart = originalStart;
        this.originalEnd = originalEnd;
        this.isFromHardwareSource = isFromHardwareSource;
    }

    /**
     * Every field is mutable and part of equals and hashCode, so changing one while the object is
     * a key in a hash collection changes its hash.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextChange)) {
            return false;
        }
        TextChange textChange = (TextChange) obj;
        if (this.preStart != textChange.preStart) {
            return false;
        }
        if (this.preEnd != textChange.preEnd) {
            return false;
        }
        if (this.originalStart != textChange.originalStart) {
            return false;
        }
        if (this.originalEnd != textChange.originalEnd) {
            return false;
        }
        return this.isFromHardwareSource == textChange.isFromHardwareSource;
    }

    @Override
    public final int hashCode() {
        // Starts from preStart × 31 and folds in preEnd, originalStart and originalEnd in that
        // order through HashCombiner.combine with 31. Then it adds Boolean.hashCode, which is 1231
        // for true and 1237 for false.
        return Boolean.hashCode(this.isFromHardwareSource) + HashCombiner.combine(this.originalEnd, HashCombiner.combine(this.originalStart, HashCombiner.combine(this.preEnd, Integer.hashCode(this.preStart) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        int preStart = this.preStart;
        int preEnd = this.preEnd;
        int originalStart = this.originalStart;
        int originalEnd = this.originalEnd;
        boolean isFromHardwareSource = this.isFromHardwareSource;
        // The labels come from the literals here, so the text begins with Change(preStart= rather
        // than the class name.
        StringBuilder newBuilderIntPairs = TextBuilders.newBuilderIntPairs("Change(preStart=", preStart, preEnd, ", preEnd=", ", originalStart=");
        ColorResolver.appendIntPair(newBuilderIntPairs, originalStart, ", originalEnd=", originalEnd, ", isFromHardwareSource=");
        // The boolean is appended last, followed by the closing parenthesis.
        return TextBuilders.appendBoolAndString(newBuilderIntPairs, isFromHardwareSource, ")");
    }
}
