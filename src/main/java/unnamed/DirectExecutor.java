/*
 * Runs each submitted command synchronously on the calling thread; every kind value, including the
 * shared INSTANCE with kind 0, takes the same path.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor {
    public final byte kind;
    public static final DirectExecutor INSTANCE = new DirectExecutor((byte) 0);

    public DirectExecutor(byte kind) {
        this.kind = kind;
    }

    // Runs the task on the calling thread
    @Override
    public final void execute(Runnable command) {
        switch (this.kind) {
            case 0:
            default:
                // Any exception thrown by the command propagates straight to the caller of
                // execute.
                command.run();
                return;
        }
    }
}
