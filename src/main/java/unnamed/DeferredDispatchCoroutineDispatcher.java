/*
 * Wraps another coroutine dispatcher and forwards dispatch, dispatchYield, isDispatchNeeded and
 * limitedParallelism to whichever dispatcher resolveDispatcher picks at call time. That choice is
 * Dispatchers.Unconfined while an int read through Unsafe equals 1, and the wrapped delegate
 * otherwise. The field offset for that read is computed once in the static initializer, and the
 * constructor sets state to 1.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class DeferredDispatchCoroutineDispatcher extends CoroutineDispatcher {

    public static final long DELEGATE_STATE_OFFSET;

    public final CoroutineDispatcher delegate;

    public volatile int state;

    public DeferredDispatchCoroutineDispatcher(CoroutineDispatcher coroutineDispatcher) {
        this.delegate = coroutineDispatcher;
        this.state = 1;
    }

    public final CoroutineDispatcher resolveDispatcher() {
        // getIntVolatile gives volatile read semantics without locking. Any value other than 1
        // routes to the delegate.
        if (UnsafeAccess.UNSAFE.getIntVolatile(this, DELEGATE_STATE_OFFSET) == 1) {
            return Dispatchers.getUnconfined();
        }
        return this.delegate;
    }

    @Override
    public final void dispatch(CoroutineContext coroutineContext, Runnable runnable) {
        resolveDispatcher().dispatch(coroutineContext, runnable);
    }

    @Override
    public final void dispatchYield(CoroutineContext context, Runnable block) {
        resolveDispatcher().dispatchYield(context, block);
    }

    @Override
    public final boolean isDispatchNeeded(CoroutineContext context) {
        return resolveDispatcher().isDispatchNeeded(context);
    }

    @Override
    public final CoroutineDispatcher limitedParallelism(int parallelism, String level) {
        // The returned view is built from the dispatcher chosen at this moment, so it stays tied
        // to that dispatcher after the int changes.
        return resolveDispatcher().limitedParallelism(parallelism, level);
    }

    @Override
    public final String toString() {
        return "DeferredDispatchCoroutineDispatcher(delegate=" + this.delegate + ")";
    }

    static {
        try {
            // A failure to find the field or its offset is rethrown as is and aborts class
            // initialization.
            DELEGATE_STATE_OFFSET = UnsafeAccess.UNSAFE.objectFieldOffset(DeferredDispatchCoroutineDispatcher.class.getDeclaredField(""));
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write throw rethrow(th), but the method
        // always throws before it could return.
        throw (T) thrown;
    }
}
