/*
 * Wraps a callback as a task tied to a parent task. Building one calls parent.start(), and running
 * a task that is not cancelled calls parent.finish() before the base run.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class DeferredTask extends TaskBase {
    public final Function1 callback;
    public final TaskBase parent;

    public DeferredTask(long timeout, TaskAttributes attributes, Function1 callback,
            TaskBase parent) {
        super(timeout, attributes);
        this.callback = callback;
        this.parent = parent;
        parent.start();
    }

    @Override
    public final void run() {
        // A cancelled task skips both the parent finish and the base run.
        if (!cancelled) {
            // When the parent's version no longer matches the creation timestamp, the task cancels
            // itself but still finishes on the parent and calls super.run().
            if (timestamp != parent.getVersion()) {
                cancel();
            }
            parent.finish();
            super.run();
        }
    }

    @Override
    public final Function1 getCallback() {
        return this.callback;
    }

    @Override
    public final TaskBase withCallback(Function1 other) {
        // Builds a new task instead of changing this one, and the new constructor starts the
        // parent again.
        return new DeferredTask(this.timestamp, this.attributes, Tasks.combine(other, this.callback, true), this.parent);
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }
}
