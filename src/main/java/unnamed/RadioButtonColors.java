/*
 * A pair of packed color values with value equality. Two instances are equal exactly when both
 * longs match, and toString formats each one through ColorComponents.formatColor.
 */
package unnamed;

public final class RadioButtonColors {
    public final long selectedColor;
    public final long disabledSelectedColor;

    public RadioButtonColors(long selectedColor, long disabledSelectedColor) {
        this.selectedColor = selectedColor;
        this.disabledSelectedColor = disabledSelectedColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RadioButtonColors)) {
            return false;
        }
        RadioButtonColors rButtonColors = (RadioButtonColors) obj;
        if (this.selectedColor != rButtonColors.selectedColor) {
            return false;
        }
        return this.disabledSelectedColor == rButtonColors.disabledSelectedColor;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high and low 32 bits together. With selectedColor 1 and
        // disabledSelectedColor 2, the result is 31 × 1 + 2 = 33.
        return Long.hashCode(this.disabledSelectedColor) + (Long.hashCode(this.selectedColor) * 31);
    }

    @Override
    public final String toString() {
        return TextBuilders.concat("RadioButtonColors(selectedColor=", ColorComponents.formatColor(this.selectedColor), ", disabledSelectedColor=", ColorComponents.formatColor(this.disabledSelectedColor), ")");
    }
}
