/*
 * Immutable set of ten long color values for a switch, with value-based equality. resolveColor
 * picks one of four fields from the enabled and checked flags. equals compares all ten fields
 * through the unsigned-long comparison, and hashCode mixes the same ten fields in a fixed order
 * with factor 31. Instances that are equal by equals therefore also get the same hash.
 */
package unnamed;

import kotlin.ULong;

public final class SwitchColors2 {

    public final long thumbColorChecked;
    public final long trackColorChecked;
    public final long thumbColorPressed;
    public final long trackColorUnchecked;
    public final long thumbColorDisabled;
    public final long trackColorDisabled;
    public final long iconColorChecked;
    public final long iconColorUnchecked;
    public final long borderColor;
    public final long rippleColor;

    /**
     * Stores each argument as given, with no checks or conversion.
     */
    public SwitchColors2(long thumbColorChecked, long trackColorChecked, long thumbColorPressed, long trackColorUnchecked, long thumbColorDisabled, long trackColorDisabled, long iconColorChecked, long iconColorUnchecked, long borderColor, long rippleColor) {
        this.thumbColorChecked = thumbColorChecked;
        this.trackColorChecked = trackColorChecked;
        this.thumbColorPressed = thumbColorPressed;
        this.trackColorUnchecked = trackColorUnchecked;
        this.thumbColorDisabled = thumbColorDisabled;
        this.trackColorDisabled = trackColorDisabled;
        this.iconColorChecked = iconColorChecked;
        this.iconColorUnchecked = iconColorUnchecked;
        this.borderColor = borderColor;
        this.rippleColor = rippleColor;
    }

    /**
     * When enabled, the checked flag chooses trackColorChecked or trackColorUnchecked. When
     * disabled, it chooses iconColorChecked when checked and borderColor otherwise, so (false,
     * true) returns iconColorChecked.
     */
    public final long resolveColor(boolean enabled, boolean checked) {
        return enabled ? checked ? this.trackColorChecked : this.trackColorUnchecked : checked ? this.iconColorChecked : this.borderColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Fields are compared in declaration order and the first mismatch returns false; null or
        // any other type falls through to false.
        if (obj != null && (obj instanceof SwitchColors2)) {
            SwitchColors2 other = (SwitchColors2) obj;
            if (!ULong.equals_impl0(this.thumbColorChecked, other.thumbColorChecked)) {
                return false;
            }
            if (!ULong.equals_impl0(this.trackColorChecked, other.trackColorChecked)) {
                return false;
            }
            if (!ULong.equals_impl0(this.thumbColorPressed, other.thumbColorPressed)) {
                return false;
            }
            if (!ULong.equals_impl0(this.trackColorUnchecked, other.trackColorUnchecked)) {
                return false;
            }
            if (!ULong.equals_impl0(this.thumbColorDisabled, other.thumbColorDisabled)) {
                return false;
            }
            if (!ULong.equals_impl0(this.trackColorDisabled, other.trackColorDisabled)) {
                return false;
            }
            if (!ULong.equals_impl0(this.iconColorChecked, other.iconColorChecked)) {
                return false;
            }
            if (!ULong.equals_impl0(this.iconColorUnchecked, other.iconColorUnchecked)) {
                return false;
            }
            if (!ULong.equals_impl0(this.borderColor, other.borderColor)) {
                return false;
            }
            return ULong.equals_impl0(this.rippleColor, other.rippleColor);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // thumbColorChecked's hash is multiplied by 31, each later field through borderColor is
        // folded in by combineHash with 31, and rippleColor's hash is added last without a
        // multiplier.
        return ULong.hashCode_impl(this.rippleColor) + StringBuilderUtils.combineHash(StringBuilderUtils.combineHash(StringBuilderUtils.combineHash(StringBuilderUtils.combineHash(StringBuilderUtils.combineHash(StringBuilderUtils.combineHash(StringBuilderUtils.combineHash(StringBuilderUtils.combineHash(ULong.hashCode_impl(this.thumbColorChecked) * 31, this.trackColorChecked, 31), this.thumbColorPressed, 31), this.trackColorUnchecked, 31), this.thumbColorDisabled, 31), this.trackColorDisabled, 31), this.iconColorChecked, 31), this.iconColorUnchecked, 31), this.borderColor, 31);
    }
}
