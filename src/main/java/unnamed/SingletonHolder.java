/*
 * Exposes one eagerly created, shared SingletonHolder instance.
 */
package unnamed;

public final class SingletonHolder extends SingletonBase {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
}
