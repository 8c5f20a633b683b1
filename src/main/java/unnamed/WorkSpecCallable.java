/*
 * Callable whose behaviour kind selects. Kind 0 submits a forwarding task, which wraps the stored
 * callable and time span, to the holder's executor and returns whatever submit returns. Any other
 * kind reads the work database for one work spec id.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class WorkSpecCallable implements Callable {
    public final byte kind;
    public final Object owner;
    public final Object list;
    public final Object extra;

    public WorkSpecCallable(Object owner, Object list, Object extra, byte kind) {
        this.kind = kind;
        this.owner = owner;
        this.list = list;
        this.extra = extra;
    }

    @Override
    public final Object call() {
        byte kind = this.kind;
        Object extra = this.extra;
        Object list = this.list;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                return ((DispatcherHolder) owner).executor.submit(new ForwardingTask((Callable) list, (TimeSpan) extra, (byte) 7));
            default:
                WorkProcessor worker = (WorkProcessor) owner;
                ArrayList list2 = (ArrayList) list;
                String str = (String) extra;
                WorkDatabase workDatabase = worker.workDatabase;
                // Appends that id's tags to the caller's list before returning the work spec
                // itself, so the list is filled as a side effect.
                list2.addAll(workDatabase.workTagDao().getTagsForWorkSpecId(str));
                return workDatabase.workSpecDao().getWorkSpec(str);
        }
    }
}
