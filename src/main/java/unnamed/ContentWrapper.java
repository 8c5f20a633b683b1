/*
 * Captures the arguments of a clickable surface call so the runtime can run it again. invoke
 * passes every stored value to ClickableSurfaces.surface with the supplied composer and recomputed
 * changed bits. The border argument is kept as a boolean and turned back into 1 or 0 for the call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
   public final Function0 onClick;
   public final Modifier2 modifier;
   public final long containerColor;
   public final float tonalElevation;
   public final long contentColor;
   public final boolean border;
   public final float shadowElevation;
   /**
    * Changed bits captured at creation; invoke ORs in bit 0 before passing them on.
    */
   public final int $$changedBit;

   public ContentWrapper(Function0 onClick, Modifier2 modifier, long containerColor, float tonalElevation, long contentColor, int border, float shadowElevation, int changedBit) {
      this.onClick = onClick;
      this.modifier = modifier;
      this.containerColor = containerColor;
      this.tonalElevation = tonalElevation;
      this.contentColor = contentColor;
      // Any nonzero int counts as true; for example 2 becomes true and is passed on as 1.
      this.border = border != 0;
      this.shadowElevation = shadowElevation;
      this.$$changedBit = changedBit;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      // The incoming changedArg is ignored. For a captured value of 6, ChangedFlags.update
      // receives 7.
      int changed = ChangedFlags.update(this.$$changedBit | 1);
      ClickableSurfaces.surface(this.onClick, this.modifier, this.containerColor, this.tonalElevation, this.contentColor, this.border ? 1 : 0, this.shadowElevation, composer, changed);
      return Unit.INSTANCE;
   }
}
