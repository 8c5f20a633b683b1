/*
 * Six policy constants, with a static block that pairs each one with an int code.
 */
package unnamed;

import android.util.SparseArray;

public enum NetworkPolicy {
   DEFAULT,
   UNMETERED_ONLY,
   UNMETERED_OR_DAILY,
   FAST_IF_RADIO_AWAKE,
   NEVER,
   UNRECOGNIZED;

   static {
      // Codes run from 0 to 4 in declaration order, but UNRECOGNIZED has ordinal 5 and code -1, so
      // ordinal() cannot stand in for the code.
      SparseArray valueMap = new SparseArray<>();
      valueMap.put(0, DEFAULT);
      valueMap.put(1, UNMETERED_ONLY);
      valueMap.put(2, UNMETERED_OR_DAILY);
      valueMap.put(3, FAST_IF_RADIO_AWAKE);
      valueMap.put(4, NEVER);
      valueMap.put(-1, UNRECOGNIZED);
   }

   NetworkPolicy() {}
}
