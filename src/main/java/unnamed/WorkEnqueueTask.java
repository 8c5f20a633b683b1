/*
 * Two Callable steps run for a WorkRunner, chosen by mode. Mode 0 returns TRUE when the run should
 * stop here: the spec is not ENQUEUED, or a periodic or backed-off spec is early. It returns FALSE
 * when execution may go on. Any other mode moves the spec from ENQUEUED to RUNNING in the
 * WorkSpecDao, counts the attempt, sets a stop reason and returns whether that happened.
 */
package unnamed;

import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.model.WorkSpecDao;

import java.util.concurrent.Callable;

public final class WorkEnqueueTask implements Callable {
    public final byte mode;
    public final WorkRunner runner;

    public WorkEnqueueTask(WorkRunner runner, byte mode) {
        this.mode = mode;
        this.runner = runner;
    }

    @Override
    public final Object call() {
        WorkRunner runner = this.runner;
        switch (mode) {
            case 0:
                {
                    WorkSpec workSpec = runner.workSpec;
                    Boolean result;
                    if (workSpec.state != WorkState.ENQUEUED) {
                        String tag = WorkRunnerTags.TAG;
                        WorkLog.get().debug(tag, workSpec.workerClassName + " is not in ENQUEUED state. Nothing more to do");
                        result = Boolean.TRUE;
                    } else if (!workSpec.isPeriodic() && !workSpec.isBackedOff()
                            || System.currentTimeMillis() >= workSpec.calculateNextRunTime()) {
                        // This is reached when the spec is neither periodic nor backed off, or
                        // when the current time has reached calculateNextRunTime.
                        result = Boolean.FALSE;
                    } else {
                        WorkLog.get().debug(WorkRunnerTags.TAG,
                                "Delaying execution for " + workSpec.workerClassName
                                + " because it is being executed before schedule.");
                        result = Boolean.TRUE;
                    }
                    return result;
                }
            default:
                {
                    WorkSpecDao workSpecDao = runner.workSpecDao;
                    String workSpecId = runner.workSpecId;
                    boolean started;
                    // The state is read first, so a spec that is no longer ENQUEUED is left
                    // untouched and false is returned.
                    if (workSpecDao.getState(workSpecId) == WorkState.ENQUEUED) {
                        workSpecDao.setState(WorkState.RUNNING, workSpecId);
                        workSpecDao.incrementWorkSpecRunAttemptCount(workSpecId);
                        workSpecDao.setStopReason(workSpecId, -256);
                        started = true;
                    } else {
                        started = false;
                    }
                    return started;
                }
        }
    }
}
