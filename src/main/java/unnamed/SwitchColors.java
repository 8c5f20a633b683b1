/*
 * Value holder for eight packed color longs: thumb and track colors for checked, unchecked,
 * disabled-checked and disabled-unchecked states. equals compares all eight fields through ULong
 * helpers and stops at the first difference. hashCode folds the fields together in declaration
 * order with 31 as the multiplier. toString formats each color through ColorComponents.format and
 * labels it with its field name. Instances are built once by the constructor and never modified,
 * because every field is final.
 */
package unnamed;

import kotlin.ULong;

public final class SwitchColors {
   /**
    * Each color field holds a raw 64-bit color value and is compared bit for bit.
    */
   public final long checkedThumbColor;
   public final long uncheckedThumbColor;
   public final long disabledCheckedThumbColor;
   public final long disabledUncheckedThumbColor;
   public final long checkedTrackColor;
   public final long uncheckedTrackColor;
   public final long disabledCheckedTrackColor;
   public final long disabledUncheckedTrackColor;

   public SwitchColors(long checkedThumbColor, long uncheckedThumbColor, long disabledCheckedThumbColor, long disabledUncheckedThumbColor, long checkedTrackColor, long uncheckedTrackColor, long disabledCheckedTrackColor, long disabledUncheckedTrackColor) {
      this.checkedThumbColor = checkedThumbColor;
      this.uncheckedThumbColor = uncheckedThumbColor;
      this.disabledCheckedThumbColor = disabledCheckedThumbColor;
      this.disabledUncheckedThumbColor = disabledUncheckedThumbColor;
      this.checkedTrackColor = checkedTrackColor;
      this.uncheckedTrackColor = uncheckedTrackColor;
      this.disabledCheckedTrackColor = disabledCheckedTrackColor;
      this.disabledUncheckedTrackColor = disabledUncheckedTrackColor;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SwitchColors)) {
         return false;
      } else {
         SwitchColors colors = (SwitchColors) other;
         // Fields are checked in declaration order, thumbs before tracks, and the first mismatch
         // returns false right away.
         if (!ULong.equals_impl0(this.checkedThumbColor, colors.checkedThumbColor)) {
            return false;
         } else if (!ULong.equals_impl0(this.uncheckedThumbColor, colors.uncheckedThumbColor)) {
            return false;
         } else if (!ULong.equals_impl0(this.disabledCheckedThumbColor, colors.disabledCheckedThumbColor)) {
            return false;
         } else if (!ULong.equals_impl0(this.disabledUncheckedThumbColor, colors.disabledUncheckedThumbColor)) {
            return false;
         } else if (!ULong.equals_impl0(this.checkedTrackColor, colors.checkedTrackColor)) {
            return false;
         } else if (!ULong.equals_impl0(this.uncheckedTrackColor, colors.uncheckedTrackColor)) {
            return false;
         } else if (!ULong.equals_impl0(this.disabledCheckedTrackColor, colors.disabledCheckedTrackColor)) {
            return false;
         } else {
            // The last field's comparison result is returned directly.
            return ULong.equals_impl0(this.disabledUncheckedTrackColor, colors.disabledUncheckedTrackColor);
         }
      }
   }

   @Override
   public final int hashCode() {
      // The first field is hashed directly; its hash times 31 seeds the nested combine chain.
      int hash = ULong.hashCode_impl(this.checkedThumbColor);
      // Each combine call takes the running hash, the next field and 31; the innermost call
      // handles uncheckedThumbColor and the outermost handles disabledCheckedTrackColor.
      hash = HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(HashCombiner.combine(hash * 31, this.uncheckedThumbColor, 31), this.disabledCheckedThumbColor, 31), this.disabledUncheckedThumbColor, 31), this.checkedTrackColor, 31), this.uncheckedTrackColor, 31), this.disabledCheckedTrackColor, 31);
      // The last field's hash is added with no further multiply, so all eight fields feed the
      // result in the same order equals uses.
      hash += ULong.hashCode_impl(this.disabledUncheckedTrackColor);
      return hash;
   }

   @Override
   public final String toString() {
      // All eight values are formatted first, then joined in field order.
      String checkedThumb = ColorComponents.format(this.checkedThumbColor);
      String uncheckedThumb = ColorComponents.format(this.uncheckedThumbColor);
      String disabledCheckedThumb = ColorComponents.format(this.disabledCheckedThumbColor);
      String disabledUncheckedThumb = ColorComponents.format(this.disabledUncheckedThumbColor);
      String checkedTrack = ColorComponents.format(this.checkedTrackColor);
      String uncheckedTrack = ColorComponents.format(this.uncheckedTrackColor);
      String disabledCheckedTrack = ColorComponents.format(this.disabledCheckedTrackColor);
      String disabledUncheckedTrack = ColorComponents.format(this.disabledUncheckedTrackColor);
      // The builder is started with the first two labelled values and the third label; each
      // following call adds a value, a label, a value and the next label.
      StringBuilder builder = BuilderAppendHelper.start("SwitchColors(checkedThumbColor=", checkedThumb, ", uncheckedThumbColor=", uncheckedThumb, ", disabledCheckedThumbColor=");
      BuilderAppendHelper.appendPairs(builder, disabledCheckedThumb, ", disabledUncheckedThumbColor=", disabledUncheckedThumb, ", checkedTrackColor=");
      BuilderAppendHelper.appendPairs(builder, checkedTrack, ", uncheckedTrackColor=", uncheckedTrack, ", disabledCheckedTrackColor=");
      // finish adds the last two values and the closing parenthesis, giving text such as
      // "SwitchColors(checkedThumbColor=…, …, disabledUncheckedTrackColor=…)".
      return BuilderAppendHelper.finish(builder, disabledCheckedTrack, ", disabledUncheckedTrackColor=", disabledUncheckedTrack, ")");
   }
}
