/*
 * Provides a shared EMPTY ValueHolder3 that wraps a new Object made only for it, identical to no
 * other value.
 */
package unnamed;

public final class EmptyHolder extends ValueHolder3 {
   public static final EmptyHolder EMPTY = new EmptyHolder(new Object());

   public EmptyHolder(Object value) {
      super(value);
   }
}
