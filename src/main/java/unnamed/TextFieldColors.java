/*
 * Value type holding three colors packed in longs, with equality, hashing and a readable toString
 * built only from those three values.
 */
package unnamed;

import kotlin.ULong;

public final class TextFieldColors {
    public final long backgroundColor;
    public final long borderColor;
    public final long labelColor;

    public TextFieldColors(long backgroundColor, long labelColor, long borderColor) {
        this.backgroundColor = backgroundColor;
        this.labelColor = labelColor;
        this.borderColor = borderColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextFieldColors)) {
            return false;
        }
        TextFieldColors textFieldColors = (TextFieldColors) obj;
        // Compares the raw long values of background, label and border in that order; all three
        // must match.
        return ULong.equals_impl0(this.backgroundColor, textFieldColors.backgroundColor) && ULong.equals_impl0(this.labelColor, textFieldColors.labelColor) && ULong.equals_impl0(this.borderColor, textFieldColors.borderColor);
    }

    @Override
    public final int hashCode() {
        // Hashes background and label through HashCombiner with multiplier 31, then adds the
        // border hash; since only the three compared longs feed it, equal instances hash equally.
        return ULong.hashCode_impl(this.borderColor) + HashCombiner.combine(ULong.hashCode_impl(this.backgroundColor) * 31, this.labelColor, 31);
    }

    @Override
    public final String toString() {
        // Each long is formatted through ColorComponents.format instead of being printed as a
        // number.
        String background = ColorComponents.format(this.backgroundColor);
        String label = ColorComponents.format(this.labelColor);
        String border = ColorComponents.format(this.borderColor);
        StringBuilder sb = BuilderAppendHelper.builder("TextFieldColors(backgroundColor=", background, ", labelColor=", label, ", borderColor=");
        return BuilderAppendHelper.finish(sb, border, ")");
    }
}
