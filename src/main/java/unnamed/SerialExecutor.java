/*
 * Executor that runs submitted tasks one at a time on a delegate, in submission order. Each task
 * is wrapped in a SerialTask and queued under the lock, and execute only starts the next task when
 * none is active. The active field holds the task last handed to the delegate.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public static final String TAG = WorkLogger.tagFor("SerialExecutorImpl");
    public Runnable active;
    public final Executor delegate;
    public final Object lock;
    public final ArrayDeque tasks;

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    /**
     * Hands the next queued task to the delegate; when the queue is empty, active becomes null.
     */
    public final void scheduleNext() {
        Runnable runnable = (Runnable) this.tasks.poll();
        this.active = runnable;
        if (runnable != null) {
            try {
                this.delegate.execute(runnable);
            } catch (Throwable th) {
                WorkLogger.getInstance().errorWithThrowable(TAG, "Delegate executor failed to execute", th);
                // On delegate failure active is cleared so that a later execute can start the
                // queue again, and the error is rethrown. The polled task has already left the
                // queue at this point.
                this.active = null;
                throw th;
            }
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        synchronized (this.lock) {
            this.tasks.add(new SerialTask(this, runnable, (byte) 6));
            Runnable runnable2 = this.active;
            if (runnable2 == null) {
                scheduleNext();
            }
        }
    }
}
