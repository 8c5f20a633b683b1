/*
 * Groups a task scheduler, a second helper stored as timeOffset, and a map of pending tasks that
 * starts empty for each tracker.
 */
package unnamed;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = WorkLogger.tagFor("DelayedWorkTracker");
    public final TaskScheduler scheduler;
    public final HashMap mPendingTasks;
    public final PathBuilder timeOffset;

    public DelayedWorkTracker(TaskScheduler scheduler, PathBuilder runnableScheduler, TypeTag typeTag) {
        this.scheduler = scheduler;
        this.timeOffset = runnableScheduler;
        this.mPendingTasks = new HashMap();
    }
}
