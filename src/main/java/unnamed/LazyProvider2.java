/*
 * Singleton ProviderSource whose get returns a ProviderValue held in a LazyValue, which the
 * constructor creates.
 */
package unnamed;

public final class LazyProvider2 implements ProviderSource {
    public static final LazyProvider2 INSTANCE = new LazyProvider2();
    public final LazyValue lazyProvider;

    public LazyProvider2() {
        ProviderValue value = new ProviderValue();
        lazyProvider = new LazyValue(value);
    }

    @Override
    public final Object get() {
        // Reads the value field directly and casts it to ProviderValue.
        return (ProviderValue) lazyProvider.value;
    }
}
