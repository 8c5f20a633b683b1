/*
 * Holds a non-empty string id and, on API 29 or higher, a platform LocusId built from it; below 29
 * locusId stays null. Equality and hashing use only the string id, and toString shows only the
 * id's length.
 */
package unnamed;

import android.content.LocusId;
import android.os.Build;
import android.text.TextUtils;

public final class LocusIdHolder {
   public final String mStringId;
   public final LocusId locusId;

   public LocusIdHolder(String id) {
      // A null or empty id is rejected before any field is set.
      if (TextUtils.isEmpty(id)) {
         CoreServiceHub.throwIllegalArgument("id cannot be empty");
         throw null;
      }

      this.mStringId = id;
      if (Build.VERSION.SDK_INT >= 29) {
         this.locusId = LocusIdFactory.create(id);
         return;
      }

      this.locusId = null;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }

      if (other == null) {
         return false;
      }

      // Classes are compared exactly, so only another LocusIdHolder can be equal.
      if (LocusIdHolder.class != other.getClass()) {
         return false;
      }

      String otherId = ((LocusIdHolder) other).mStringId;
      String ownId = this.mStringId;
      if (ownId == null) {
         return otherId == null;
      }

      return ownId.equals(otherId);
   }

   @Override
   public final int hashCode() {
      String id = this.mStringId;
      // For example, id "abc" gives 31 + "abc".hashCode().
      return 31 + (id == null ? 0 : id.hashCode());
   }

   @Override
   public final String toString() {
      // For "abc" the result is "LocusIdCompat[3_chars]"; the text of the id is never included.
      String length = this.mStringId.length() + "_chars";
      return "LocusIdCompat[" + length + "]";
   }
}
