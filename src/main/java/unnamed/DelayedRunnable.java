/*
 * A task whose run method picks one of five behaviours by mode, casting target to a different type
 * in each. The behaviours are: running an upload worker now, refreshing a measurement core and its
 * batch uploader with the current elapsed time, posting an upload callback onto a worker queue,
 * preparing and starting an upload runner, or announcing the next pending client batch to its app.
 * The caller must pair each mode with a target of the matching type, or the cast throws
 * ClassCastException.
 */
package unnamed;

import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import java.util.List;

public final class DelayedRunnable extends BaseTask {
    public final byte mode;
    public final Object target;

    public DelayedRunnable(Object target, ServiceCallbacks callbacks, byte mode) {
        super(callbacks);
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        Intent intent;
        switch (this.mode) {
            case 0:
                ((UploadWorker) this.target).runNow();
                return;
            case 1: {
                MeasurementCore core = (MeasurementCore) this.target;
                core.verifyWorkerThread();
                ServiceContext context = (ServiceContext) core.context;
                // getClass on the clock throws NullPointerException if it is missing, although the
                // time itself is read from SystemClock.
                context.clock.getClass();
                core.refresh(false, false, SystemClock.elapsedRealtime());
                BatchUploader uploader = context.batchUploader;
                ServiceContext.ensureInitialized(uploader);
                context.clock.getClass();
                uploader.update(SystemClock.elapsedRealtime());
                return;
            }
            case 2: {
                ServiceHolder holder = (ClientHolder) this.target;
                holder.logger().trace.log("[sgtm] Starting client upload from DelayedRunnable");
                WorkerQueue queue = ((ServiceContext) holder.context).workerQueue;
                ServiceContext.ensureActive(queue);
                queue.post(new UploadCallback(this, (byte) 15));
                return;
            }
            case 3: {
                UploadRunner runner = (UploadRunner) this.target;
                runner.prepare();
                runner.logger().trace.log("Starting upload from DelayedRunnable");
                runner.uploader.upload();
                return;
            }
            // Every mode value other than 0 to 3, including negative bytes, lands here.
            default: {
                ServiceCore core = (ServiceCore) this.target;
                core.scheduler().checkOnWorkerThread();
                RecordStore store = core.recordStore;
                ServiceCore.checkComponent(store);
                // Only the first returned batch is used; its app package both labels the log line
                // and addresses the broadcast.
                List batches = store.queryBatches(null, IntegerListHolder.of(BatchType.SGTM_CLIENT), 1);
                if (!batches.isEmpty()) {
                    String appPackage = ((BatchRecord) batches.get(0)).appPackage;
                    core.logger().trace.logWith(appPackage, "[sgtm] Processing next sGTM batch for app");
                    core.clock().getClass();
                    core.lastBatchTime = SystemClock.elapsedRealtime();
                    intent = new Intent();
                    intent.setAction("com.google.android.gms.measurement.BATCHES_AVAILABLE");
                    intent.setPackage(appPackage);
                    Context appContext = core.host.context;
                    // Below API 34 the intent is sent plainly; from 34 on, it is sent with a
                    // bundle built from basic BroadcastOptions.
                    if (Build.VERSION.SDK_INT < 34) {
                        appContext.sendBroadcast(intent);
                    } else {
                        PackageCompat.sendBroadcast(appContext, intent, PackageCompat.configure(BroadcastOptions.makeBasic()).toBundle());
                    }
                }
                // Runs whether or not a batch was found, so the next check is scheduled even when
                // the store has nothing pending.
                core.scheduleNextBatch();
                return;
            }
        }
    }
}
