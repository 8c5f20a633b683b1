/*
 * Two-argument composable callback that captures a config, a label, a change handler, a count and
 * an index, then draws one of two input fields. Which constructor ran fixes the kind. The first
 * constructor picks the schedule input field and the second the filter input field, and each field
 * receives the composer and the changed flags passed at call time.
 */
package unnamed;

import io.github.dalbetor.relay.ui.common.ActiveScheduleInputsKt;
import io.github.dalbetor.relay.ui.forwardfilter.ForwardFilterUiKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FilterUiInvoker implements Function2 {
   public final byte kind;
   public final Modifier2 config;
   public final String label;
   public final Function1 onChange;
   public final int count;
   public final int index;


   public FilterUiInvoker(Modifier2 config, String label, Function1 onChange, int count, int index) {
      this.kind = (byte)0;
      this.config = config;
      this.label = label;
      this.onChange = onChange;
      this.count = count;
      this.index = index;
   }

   /**
    * Takes the same fields as the other constructor in a different parameter order; that order
    * alone is what selects kind 1.
    */
   public FilterUiInvoker(String label, Function1 onChange, Modifier2 config, int count, int index) {
      this.kind = (byte)1;
      this.label = label;
      this.onChange = onChange;
      this.config = config;
      this.count = count;
      this.index = index;
   }

   @Override
   public final Object invoke(Object arg, Object changed) {
      Object result;
      switch(this.kind) {
         case 0:
            Composer composer = (Composer)arg;
            // Unboxes the changed flags; a null or non-Integer second argument throws here.
            int changedFlags = ((Integer)changed).intValue();
            result = ActiveScheduleInputsKt.scheduleInputField(this.config, this.label, this.onChange, this.count, this.index, composer, changedFlags);
            break;
         default:
            Composer otherComposer = (Composer)arg;
            int otherFlags = ((Integer)changed).intValue();
            result = ForwardFilterUiKt.filterInputField(this.config, this.label, this.onChange, this.count, this.index, otherComposer, otherFlags);
      }

      return result;
   }
}
