/*
 * One-argument function that applies a captured block in a way chosen by the kind byte. Kind 0
 * builds a SwipeToDismissBoxState from the value and the block. Kind 1 hands the block an Integer
 * taken from a packed pair. Other kinds pass a DateTimeFormatBuilder to a formatting helper.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.UtcOffsetFormatKt;

public final class FormatBuilderFunction implements Function1 {
   public final byte kind;
   public final Function1 block;


   public FormatBuilderFunction(Function1 block, byte kind) {
      this.kind = kind;
      this.block = block;
   }

   @Override
   public final Object invoke(Object arg) {
      byte kind = this.kind;
      Function1 block = this.block;
      Object result;
      switch(kind) {
         case 0:
            SwipeToDismissBoxValue value = (SwipeToDismissBoxValue)arg;
            result = new SwipeToDismissBoxState(value, block);
            break;
         case 1:
            // low 32 bits of the packed pair
            block.invoke(Integer.valueOf((int)(((PackedIntPair)arg).packedValue & 4294967295L)));
            result = Unit.INSTANCE;
            break;
         default:
            result = UtcOffsetFormatKt.k(block, (DateTimeFormatBuilder)arg);
      }

      return result;
   }
}
