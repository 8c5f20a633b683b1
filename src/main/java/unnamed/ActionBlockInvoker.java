/*
 * Holds the arguments for a ColorUtils.RenderContent call so the call can run later as a
 * two-argument function taking a composer and a changed mask. invoke reads the incoming mask but
 * does not use it; it builds a new mask from the stored changedFlags instead.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionBlockInvoker implements Function2 {
   public final Modifier2 modifier;
   public final Alignment2 state;
   public final boolean enabled;
   public final ComposableLambda3 colors;
   public final int changedFlags;
   public final byte styleFlags;

   public ActionBlockInvoker(Modifier2 modifier, Alignment2 state, boolean enabled, ComposableLambda3 colors, int changedFlags, int styleFlags) {
      this.modifier = modifier;
      this.state = state;
      this.enabled = enabled;
      this.colors = colors;
      this.changedFlags = changedFlags;
      this.styleFlags = (byte)styleFlags;
   }

   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer)composer;
      ((Integer)changed).intValue();
      // Bit 0 is set before mixing, so stored changedFlags of 4 reach RenderContent as mixBits(5),
      // and 0 reaches it as mixBits(1).
      int mixedFlags = WorkDatabaseUtils.mixBits(this.changedFlags | 1);
      ColorUtils.RenderContent(this.modifier, this.state, this.enabled, this.colors, currentComposer, mixedFlags, this.styleFlags);
      return Unit.INSTANCE;
   }
}
