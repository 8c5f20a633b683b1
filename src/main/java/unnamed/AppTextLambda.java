/*
 * Captures every argument of an app text call so the call can be replayed later as a two-argument
 * function. The constructor stores thirteen values, one of them a byte that selects the target.
 * invoke casts its two runtime arguments to pd0 and Integer and forwards all stored values plus
 * those two. A selector of 0 calls appTextFromString, and any other value calls
 * appTextFromStringAlt. Every field is final, so one instance replays the same captured values on
 * each call.
 */
package unnamed;

import io.github.dalbetor.uikit.text.AppTextKt;
import io.github.dalbetor.uikit.text.AppTextRole;

import kotlin.jvm.functions.Function2;

public final class AppTextLambda implements Function2 {
   /**
    * Set once in the constructor; 0 routes to appTextFromString, every other byte to
    * appTextFromStringAlt.
    */
   public final byte $switch_field;
   public final String updateEncoder;
   public final Modifier2 modifier;
   public final AppTextRole role;
   public final long color;
   public final StyleSpec style;
   public final FontResolver fontFamilyResolver;
   public final TextOptions sequenceCheckError;
   public final int realNumberHistory;
   public final int reversedPolish;
   public final boolean flag;
   public final int notBoundNullPointerException;
   public final int runAsSystem;

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.$switch_field) {
      case 0: {
         pd0 composer = (pd0)composerArg;
         // Unboxing throws NullPointerException for a null argument and ClassCastException for
         // anything that is not an Integer.
         int changed = (Integer)changedArg;
         return AppTextKt.appTextFromString(this.updateEncoder, this.modifier, this.role, this.color, this.style, this.fontFamilyResolver, this.sequenceCheckError, this.realNumberHistory, this.reversedPolish, this.flag, this.notBoundNullPointerException, this.runAsSystem, composer, changed);
      }
      default: {
         pd0 composer = (pd0)composerArg;
         int changed = (Integer)changedArg;
         return AppTextKt.appTextFromStringAlt(this.updateEncoder, this.modifier, this.role, this.color, this.style, this.fontFamilyResolver, this.sequenceCheckError, this.realNumberHistory, this.reversedPolish, this.flag, this.notBoundNullPointerException, this.runAsSystem, composer, changed);
      }
      }
   }

   /**
    * The selector is the last parameter but is assigned first; callers must pass it after
    * runAsSystem.
    */
   public AppTextLambda(String updateEncoder, Modifier2 modifier, AppTextRole role, long color, StyleSpec style, FontResolver fontFamilyResolver, TextOptions sequenceCheckError, int realNumberHistory, int reversedPolish, boolean flag, int notBoundNullPointerException, int runAsSystem, byte switchField) {
      this.$switch_field = switchField;
      this.updateEncoder = updateEncoder;
      this.modifier = modifier;
      this.role = role;
      this.color = color;
      this.style = style;
      this.fontFamilyResolver = fontFamilyResolver;
      this.sequenceCheckError = sequenceCheckError;
      this.realNumberHistory = realNumberHistory;
      this.reversedPolish = reversedPolish;
      this.flag = flag;
      this.notBoundNullPointerException = notBoundNullPointerException;
      this.runAsSystem = runAsSystem;
   }
}
