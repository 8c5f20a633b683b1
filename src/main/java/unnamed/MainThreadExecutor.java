/*
 * A lazily created singleton that runs posted runnables on the main looper through one
 * asynchronous Handler, which is built on the first post.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadExecutor extends BaseTaskExecutor {
    public static volatile MainThreadExecutor instance;
    public static final StaticTaskExecutor zeroFlags = new StaticTaskExecutor((byte) 0);
    public final MainHandlerHolder mainHandlerHolder = new MainHandlerHolder();

    public static MainThreadExecutor getInstance() {
        // Double-checked locking; the volatile field lets other threads see the fully built
        // instance.
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadExecutor.class) {
            if (instance == null) {
                instance = new MainThreadExecutor();
            }
        }
        return instance;
    }

    public final void post(Runnable runnable) {
        MainHandlerHolder holder = this.mainHandlerHolder;
        if (holder.handler == null) {
            synchronized (holder.lock) {
                // Rechecked under the lock so racing first posts create only one handler.
                if (holder.handler == null) {
                    holder.handler = Handler.createAsync(Looper.getMainLooper());
                }
            }
        }
        holder.handler.post(runnable);
    }
}
