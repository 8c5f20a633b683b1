/*
 * Handles a task that a thread pool executor rejects by passing the runnable and the executor to
 * the log client's rejection callback.
 */
package unnamed;

import io.github.dalbetor.xposed.logging.XposedLogClient;

public final class LoggingRejectionHandler implements java.util.concurrent.RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(
            Runnable runnable,
            java.util.concurrent.ThreadPoolExecutor threadPoolExecutor
    ) {
        XposedLogClient.onExecutorRejected(
                runnable,
                threadPoolExecutor
        );
    }
}
