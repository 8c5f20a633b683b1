/*
 * One-argument function whose behavior is picked by a kind byte fixed at construction, with the
 * captured index and target reused by each branch. Kind 0 forwards a string change for an indexed
 * entry. Kind 1 builds an OffsetState from the first Float of a list and a float range. Any other
 * kind inserts the target collection into the argument list at the index.
 */
package unnamed;

import io.github.dalbetor.uikit.preference.PreferenceItemsKt;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.ranges.ClosedFloatingPointRange;

public final class ArgumentFunction implements Function1 {
   public final byte kind;
   public final int index;
   public final Object target;


   public ArgumentFunction(int index, Object target, byte kind) {
      this.kind = kind;
      this.index = index;
      this.target = target;
   }

   @Override
   public final Object invoke(Object arg) {
      byte kind = this.kind;
      Object target = this.target;
      int index = this.index;
      switch(kind) {
         case 0:
            return PreferenceItemsKt.onIndexedValueChanged(index, (Function1)target, (String)arg);
         case 1: {
            ClosedFloatingPointRange range = (ClosedFloatingPointRange)target;
            Object first = ((List)arg).get(0);
            // A null first element throws NullPointerException here, before the unboxing cast.
            first.getClass();
            float value = (Float)first;
            return new OffsetState(value, index, range);
         }
         default: {
            Collection collection = (Collection)target;
            // Returns the Boolean from List.addAll; an index outside 0..size throws
            // IndexOutOfBoundsException.
            return ((List)arg).addAll(index, collection);
         }
      }
   }
}
