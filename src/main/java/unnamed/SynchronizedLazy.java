/*
 * Computes a ValueProvider's value on the first get and returns that same value afterwards, across
 * threads.
 */
package unnamed;

public final class SynchronizedLazy implements ValueProvider {
   /**
    * A unique sentinel object, so a computed null still counts as initialised.
    */
   public static final Object UNINITIALIZED = new Object();
   public volatile Object _delegate = UNINITIALIZED;
   public volatile ValueProvider initializer;

   public SynchronizedLazy(ValueProvider initializer) {
      this.initializer = initializer;
   }

   // Double-checked initialization; the initializer is released once the value is computed.
   @Override
   public final Object get() {
      Object value = this._delegate;
      Object uninitialized = UNINITIALIZED;
      if (value == uninitialized) {
         Object computed;
         synchronized (this) {
            computed = this._delegate;
            if (computed == uninitialized) {
               // If the initializer throws, _delegate stays UNINITIALIZED and the initializer is
               // kept, so a later get tries again.
               computed = this.initializer.get();
               this._delegate = computed;
               this.initializer = null;
            }
         }
         return computed;
      }

      return value;
   }
}
