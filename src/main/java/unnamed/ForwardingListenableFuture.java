/*
 * Adapts a FutureHandle to the ConstantsBase type by forwarding every future operation, each
 * listener registration and toString to the wrapped handle. It adds no state or checks of its own,
 * so cancellation, completion and results are exactly those of the delegate.
 */
package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ForwardingListenableFuture extends ConstantsBase {
    public final FutureHandle delegate;

    public ForwardingListenableFuture(FutureHandle delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void addListener(Runnable listener, Executor executor) {
        delegate.addListener(listener, executor);
    }

    @Override
    public final boolean cancel(boolean mayInterruptIfRunning) {
        return delegate.cancel(mayInterruptIfRunning);
    }

    @Override
    public final Object get() throws InterruptedException, ExecutionException {
        return delegate.get();
    }


    @Override
    public final boolean isCancelled() {
        return delegate.isCancelled();
    }

    @Override
    public final boolean isDone() {
        return delegate.isDone();
    }

    @Override
    public final String toString() {
        return delegate.toString();
    }
    
    @Override
    public final Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        // The timeout and unit are passed on unchanged, so any TimeoutException comes from the
        // delegate.
        return delegate.get(timeout, unit);
    }
}
