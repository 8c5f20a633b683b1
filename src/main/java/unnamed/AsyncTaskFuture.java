/*
 * Runs a z92 task as a FutureTask and, when it finishes, hands the outcome to the ro holder unless
 * the holder's q flag is already set. A normal result goes to holder.a, cancellation sends null,
 * interruption is only logged, and task failures are passed to fn1.n with a fixed message.
 */
package unnamed;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AsyncTaskFuture extends FutureTask {
    public final ro holder;

    public AsyncTaskFuture(final ro holder, final z92 z92) {
        super(z92);
        this.holder = holder;
    }

    @Override
    public final void done() {
        final ro holder = this.holder;
        AtomicBoolean atomicBoolean = holder.q;
        try {
            // Does not block: FutureTask calls done() only once the task has completed, been
            // cancelled or failed.
            final Object value = this.get();
            if (!atomicBoolean.get()) {
                holder.a(value);
            }
        } catch (CancellationException ex) {
            if (!atomicBoolean.get()) {
                holder.a(null);
            }
        } catch (InterruptedException ex2) {
            Log.w("AsyncTask", ex2);
        } catch (ExecutionException ex3) {
            fn1.n("An error occurred while executing doInBackground()", ex3.getCause());
        } catch (Throwable t) {
            fn1.n("An error occurred while executing doInBackground()", t);
        }
    }
}
