/*
 * Immutable range made of a start index, a size and a source. The constructor reports through
 * bj1.a when startIndex is negative or size is not positive.
 */
package unnamed;

public final class IndexRange {
   public final int size;
   public final int startIndex;
   public final KeyedType source;

   public IndexRange(int startIndex, int size, KeyedType source) {
      super();
      this.startIndex = startIndex;
      this.size = size;
      this.source = source;
      if (this.startIndex < 0) {
         bj1.a("startIndex should be >= 0");
      }

      if (this.size > 0) {

      } else {
         bj1.a("size should be > 0");
      }

   }
}
