/*
 * A coroutine exception handler that drops every exception delivered to it, registered in a
 * context under the key given to its constructor.
 */
package unnamed;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class IgnoringExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {}

    public IgnoringExceptionHandler(CoroutineContext.Key key) {
        super(key);
    }
}
