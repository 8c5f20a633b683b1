/*
 * Supplies a key function, with a type function defaulting to SelectorFunction.defaultType.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public interface KeyedType {
   default Function1 getType() {
      return SelectorFunction.defaultType;
   }

   Function1 getKey();
}
