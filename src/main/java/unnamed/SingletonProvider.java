/*
 * Supplies one SingletonValue, created in the constructor and wrapped in a LazyValue. get returns
 * the LazyValue's value field cast to SingletonValue.
 */
package unnamed;

public final class SingletonProvider implements ProviderSource {
    public static final SingletonProvider instance = new SingletonProvider();
    public final LazyValue lazyHolder;

    public SingletonProvider() {
        SingletonValue value = new SingletonValue();
        this.lazyHolder = new LazyValue(value);
    }

    @Override
    public final Object get() {
        return (SingletonValue) this.lazyHolder.value;
    }
}
