package unnamed;

/**
 * Three mutable int slots that start at zero. Both constructors leave them at zero.
 */
public final class TripleIntHolder {
   public int first = 0;
   public int second = 0;
   public int third = 0;

   public TripleIntHolder() {
   }

   public TripleIntHolder(int ignored) {
   }
}
