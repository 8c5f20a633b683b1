/*
 * Stateless value type. equals checks identity and type and then compares only constant pairs, so
 * its answer for another PaddingSpec does not depend on the instances. hashCode is one fixed
 * constant.
 */
package unnamed;

public final class PaddingSpec {
   @Override
   public boolean equals(Object other) {
      boolean result;
      if(this == other) {
         result = true;
      } else {
         if(other != null && other instanceof PaddingSpec && Spacing.areEqual(0.0F, 0.0F) && Spacing.areEqual(0.0F, 0.0F) && Spacing.areEqual(0.0F, 0.0F) && Spacing.areEqual(1.0F, 1.0F) && Spacing.areEqual(0.0F, 0.0F)) {
            return true;
         }

         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return -1333788672;
   }
}
