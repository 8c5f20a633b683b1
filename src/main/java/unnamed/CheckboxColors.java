/*
 * Holds eight color values for a checkbox as an immutable value object, one for each combination
 * of checked or unchecked, enabled or disabled, and foreground or background. Equality, hashing
 * and the string form all read the same eight fields in the same order, and each long is treated
 * as unsigned through the kotlin ULong helpers. Two instances built from equal arguments therefore
 * compare equal and hash alike.
 */
package unnamed;

import kotlin.ULong;

public final class CheckboxColors {

    /**
     * Each field is set once in the constructor and never changed, so hashCode stays stable while
     * an instance sits in a hash-based collection.
     */
    public final long checkedForegroundColor;
    public final long uncheckedForegroundColor;
    public final long disabledCheckedForegroundColor;
    public final long disabledUncheckedForegroundColor;
    public final long checkedBackgroundColor;
    public final long uncheckedBackgroundColor;
    public final long disabledCheckedBackgroundColor;
    public final long disabledUncheckedBackgroundColor;

    /**
     * Arguments are stored as given, with no range check. The parameters follow the field order,
     * so swapping two of these same-typed longs still compiles but stores the colors under the
     * wrong names.
     */
    public CheckboxColors(long checkedForegroundColor, long uncheckedForegroundColor, long disabledCheckedForegroundColor, long disabledUncheckedForegroundColor, long checkedBackgroundColor, long uncheckedBackgroundColor, long disabledCheckedBackgroundColor, long disabledUncheckedBackgroundColor) {
        this.checkedForegroundColor = checkedForegroundColor;
        this.uncheckedForegroundColor = uncheckedForegroundColor;
        this.disabledCheckedForegroundColor = disabledCheckedForegroundColor;
        this.disabledUncheckedForegroundColor = disabledUncheckedForegroundColor;
        this.checkedBackgroundColor = checkedBackgroundColor;
        this.uncheckedBackgroundColor = uncheckedBackgroundColor;
        this.disabledCheckedBackgroundColor = disabledCheckedBackgroundColor;
        this.disabledUncheckedBackgroundColor = disabledUncheckedBackgroundColor;
    }

    @Override
    public final boolean equals(Object obj) {
        // A reference to the same object returns true before any field is read.
        if (this == obj) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false here. Because the class is
        // final, no subclass can make the comparison asymmetric.
        if (!(obj instanceof CheckboxColors)) {
            return false;
        }
        CheckboxColors checkboxColors = (CheckboxColors) obj;
        // Fields are compared one at a time in declaration order, and the first mismatch returns
        // false without checking the rest.
        if (!ULong.equals_impl0(this.checkedForegroundColor, checkboxColors.checkedForegroundColor)) {
            return false;
        }
        if (!ULong.equals_impl0(this.uncheckedForegroundColor, checkboxColors.uncheckedForegroundColor)) {
            return false;
        }
        if (!ULong.equals_impl0(this.disabledCheckedForegroundColor, checkboxColors.disabledCheckedForegroundColor)) {
            return false;
        }
        if (!ULong.equals_impl0(this.disabledUncheckedForegroundColor, checkboxColors.disabledUncheckedForegroundColor)) {
            return false;
        }
        if (!ULong.equals_impl0(this.checkedBackgroundColor, checkboxColors.checkedBackgroundColor)) {
            return false;
        }
        if (!ULong.equals_impl0(this.uncheckedBackgroundColor, checkboxColors.uncheckedBackgroundColor)) {
            return false;
        }
        if (!ULong.equals_impl0(this.disabledCheckedBackgroundColor, checkboxColors.disabledCheckedBackgroundColor)) {
            return false;
        }
        // The comparison of the last field is the result once all seven earlier fields have
        // matched.
        return ULong.equals_impl0(this.disabledUncheckedBackgroundColor, checkboxColors.disabledUncheckedBackgroundColor);
    }

    @Override
    public final int hashCode() {
        // The hash starts as the hash of checkedForegroundColor times 31. Each nested combine call
        // receives the running value, the next field and 31, and the hash of
        // disabledUncheckedBackgroundColor is added at the end. Every field feeds in, so
        // reordering them changes the value.
        return ULong.hashCode_impl(this.disabledUncheckedBackgroundColor) + HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(ULong.hashCode_impl(this.checkedForegroundColor) * 31, this.uncheckedForegroundColor, 31), this.disabledCheckedForegroundColor, 31), this.disabledUncheckedForegroundColor, 31), this.checkedBackgroundColor, 31), this.uncheckedBackgroundColor, 31), this.disabledCheckedBackgroundColor, 31);
    }

    @Override
    public final String toString() {
        // Each color goes through ColorComponents.describe first, so the output shows that
        // description rather than the raw long.
        String checkedForeground = ColorComponents.describe(this.checkedForegroundColor);
        String uncheckedForeground = ColorComponents.describe(this.uncheckedForegroundColor);
        String disabledCheckedForeground = ColorComponents.describe(this.disabledCheckedForegroundColor);
        String disabledUncheckedForeground = ColorComponents.describe(this.disabledUncheckedForegroundColor);
        String checkedBackground = ColorComponents.describe(this.checkedBackgroundColor);
        String uncheckedBackground = ColorComponents.describe(this.uncheckedBackgroundColor);
        String disabledCheckedBackground = ColorComponents.describe(this.disabledCheckedBackgroundColor);
        String disabledUncheckedBackground = ColorComponents.describe(this.disabledUncheckedBackgroundColor);
        // The label pieces are appended in order onto one builder across three helper calls. The
        // last call adds the closing parenthesis and returns text shaped like
        // CheckboxColors(checkedForegroundColor=..., ..., disabledUncheckedBackgroundColor=...).
        StringBuilder builder = BuilderAppendHelper.startBuilder("CheckboxColors(checkedForegroundColor=", checkedForeground, ", uncheckedForegroundColor=", uncheckedForeground, ", disabledCheckedForegroundColor=");
        BuilderAppendHelper.appendFour(builder, disabledCheckedForeground, ", disabledUncheckedForegroundColor=", disabledUncheckedForeground, ", checkedBackgroundColor=");
        BuilderAppendHelper.appendFour(builder, checkedBackground, ", uncheckedBackgroundColor=", uncheckedBackground, ", disabledCheckedBackgroundColor=");
        return BuilderAppendHelper.appendAndFinish(builder, disabledCheckedBackground, ", disabledUncheckedBackgroundColor=", disabledUncheckedBackground, ")");
    }
}
