/*
 * Same pattern as PaddingSpec with different constants. Instances carry no fields, equals checks
 * type and then constant pairs only, and every instance hashes to one fixed value.
 */
package unnamed;

public final class PaddingSpecAlt {
   @Override
   public boolean equals(Object other) {
      boolean result;
      if(this == other) {
         result = true;
      } else {
         if(other != null && other instanceof PaddingSpecAlt && Spacing.areEqual(6.0F, 6.0F) && Spacing.areEqual(6.0F, 6.0F) && Spacing.areEqual(6.0F, 6.0F) && Spacing.areEqual(8.0F, 8.0F)) {
            return true;
         }

         result = false;
      }

      return result;
   }

   @Override
   public int hashCode() {
      return 809500672;
   }
}
