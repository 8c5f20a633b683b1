/*
 * Singleton source whose get() reads the ProvidedInstance held by a LazyValue created in the
 * constructor.
 */
package unnamed;

public final class LazyProvider implements ProviderSource {
   public static final LazyProvider INSTANCE;
   public final LazyValue provider;


   static {
      LazyProvider instance = new LazyProvider();
      INSTANCE = instance;
   }

   public LazyProvider() {
      ProvidedInstance value = new ProvidedInstance();
      this.provider = new LazyValue(value);
   }

   @Override
   public final Object get() {
      // The cast throws if the holder's value is not a ProvidedInstance.
      return (ProvidedInstance)this.provider.value;
   }
}
