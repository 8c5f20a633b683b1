/*
 * One-shot broadcast receiver. On the first broadcast it unregisters itself from the stored
 * context, wraps the listener in a ListenableTask, runs that task on the executor and gives the
 * task to the callback as its future. The AtomicBoolean from the constructor gates this, so the
 * work happens at most once per flag.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DirectBootReceiver extends BroadcastReceiver {
    public final AtomicBoolean registered;
    public final Context context;
    public final CallbackHolder callback;
    public final MultiTypeHolder listener;
    public final Executor executor;

    public DirectBootReceiver(AtomicBoolean registered, Context context, CallbackHolder callback, MultiTypeHolder listener, Executor executor) {
        this.registered = registered;
        this.context = context;
        this.callback = callback;
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // compareAndSet lets only the first call through, even if another broadcast arrives before
        // unregistering takes effect.
        if (this.registered.compareAndSet(false, true)) {
            try {
                this.context.unregisterReceiver(this);
            } catch (IllegalArgumentException e) {
                Log.w("DirectBootUtils", "Failed to unregister receiver", e);
            }
            FutureBase callback = this.callback;
            ListenableTask futureTask = new ListenableTask();
            futureTask.callable = new CallableTask(futureTask, this.listener);
            this.executor.execute(futureTask);
            callback.setFuture(futureTask);
        }
    }
}
