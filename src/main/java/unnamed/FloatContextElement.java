/*
 * Marks a coroutine context element that carries a float; every implementation shares one key, so
 * a context holds at most one such element.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface FloatContextElement extends CoroutineContext.Element {
    public float value();

    @Override
    default CoroutineContext.Key getKey() {
        return FloatContextKey.KEY;
    }
}
