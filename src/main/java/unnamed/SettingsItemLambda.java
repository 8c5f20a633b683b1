/*
 * Composable callback that replays a settings item's stored arguments into
 * TransitionDefaults.ContentBlock. The change flags it receives are ignored.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsItemLambda implements Function2 {
   public final boolean $summary;
   public final String label;
   public final Function1 onChange;
   public final Modifier2 colors;
   public final boolean enabled;
   public final ja4 shape;
   public final ComposableLambda3 border;
   public final Function2 content;
   public final ComposableLambda3 indication;
   public final ErrorUtils size;
   public final zn1 interaction;
   public final FieldSpacing spacing;
   public final boolean ripple;
   public final int count;
   public final LayoutScope style;
   public final Filter trailing;

   /**
    * The last parameter is never stored. The expanded int is kept only as a boolean.
    */
   public SettingsItemLambda(String label, Function1 onChange, Modifier2 colors, boolean enabled, ja4 shape, ComposableLambda3 border, Function2 content, ComposableLambda3 indication, ErrorUtils size, zn1 interaction, FieldSpacing spacing, boolean ripple, int count, int expanded, LayoutScope style, Filter trailing, int unusedFlags) {
      this.label = label;
      this.onChange = onChange;
      this.colors = colors;
      this.enabled = enabled;
      this.shape = shape;
      this.border = border;
      this.content = content;
      this.indication = indication;
      this.size = size;
      this.interaction = interaction;
      this.spacing = spacing;
      this.ripple = ripple;
      this.count = count;
      // Any nonzero value becomes true. invoke turns it back into 1, so an input of 2 reaches
      // ContentBlock as 1.
      this.$summary = expanded != 0;
      this.style = style;
      this.trailing = trailing;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      pd0 currentComposer = (pd0) composer;
      // The flags come from a fixed constant passed through mixBits, not from the changed
      // argument, so every call sends ContentBlock the same flag value.
      int updatedFlags = WorkDatabaseUtils.mixBits(918552577);
      TransitionDefaults.ContentBlock(this.label, this.onChange, this.colors, this.enabled, this.shape, this.border, this.content, this.indication, this.size, this.interaction, this.spacing, this.ripple, this.count, this.$summary ? 1 : 0, this.style, this.trailing, currentComposer, updatedFlags);
      return Unit.INSTANCE;
   }
}
