package unnamed;

/**
 * An immutable pair of float offsets with value-based equality and hashing.
 */
public final class RelativeReflectiveQuadTo extends BitmaskOptions {
   public final float dx;
   public final float dy;

   public RelativeReflectiveQuadTo(float dxr, float dyr) {
      super(1);
      this.dx = dxr;
      this.dy = dyr;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof RelativeReflectiveQuadTo)) {
         return false;
      } else {
         RelativeReflectiveQuadTo that = (RelativeReflectiveQuadTo)other;
         // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, so (0f, 1f)
         // and (-0f, 1f) are not equal.
         return Float.compare(this.dx, that.dx) != 0 ? false : Float.compare(this.dy, that.dy) == 0;
      }
   }

   @Override
   public final int hashCode() {
      // Float.hashCode follows the same bit-level equality as equals, so equal objects always hash
      // alike.
      return Float.hashCode(this.dx) * 31 + Float.hashCode(this.dy);
   }

   @Override
   public final String toString() {
      return "RelativeReflectiveQuadTo(dx=" + this.dx + "" + this.dy + ")";
   }
}
