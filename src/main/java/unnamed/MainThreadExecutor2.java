/*
 * A single-instance Executor that posts every command to a Handler on the main looper. Commands
 * therefore run later on the main thread, in posting order, rather than on the caller's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public enum MainThreadExecutor2 implements Executor {
    INSTANCE;

    public static final Handler mainHandler;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void execute(Runnable command) {
        mainHandler.post(command);
    }
}
