/*
 * Cancels a unit of background work along with the work that depends on it, and also holds a
 * modifier helper and a set of shared composable callbacks. cancelWorkTree first marks unfinished
 * entries as cancelled in the database. Then, under the processor lock, it records the id and
 * removes its worker, stops that worker after the lock is released, and finally notifies each
 * registered canceller.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class WorkCancellation {
    public static Holder workerCache;
    public static final Callback primaryKey;
    public static final Callback secondaryKey;
    public static final Callback tertiaryKey;
    public static final Callback quaternaryKey;
    public static final Callback quinaryKey;

    /**
     * Wraps the modifier through ContextWrapper2 with a false flag and a SenderFunctionRef of
     * variant 17.
     */
    public static final Modifier2 wrapWithDefaults(Modifier2 modifier) {
        return ContextWrapper2.wrap(modifier, false, new SenderFunctionRef((byte) 17));
    }

    public static final void cancelWorkTree(WorkLaunchParams controller, String workKey) {
        final WorkDatabase database = controller.database;
        database.getClass();
        final WorkSpecDao workSpecDao = database.workSpecDao();
        final DependencyDao dependencyDao = database.dependencyDao();
        // The list starts with the requested id and then adds the ids that getDependentIds returns
        // for it from the dependency table.
        final List mutableList = CollectionsKt.mutableListOf(new String[]{workKey});
        mutableList.addAll(DependencyUtils.getDependentIds(dependencyDao, workKey));
        // only work that has not finished yet is marked as cancelled
        final ArrayList list = new ArrayList();
        final Iterator<String> iterator = mutableList.iterator();
        while (iterator.hasNext()) {
            final String s = iterator.next();
            final WorkInfoState state = workSpecDao.getState((String) s);
            // An id with no stored state is skipped, just like one whose state is finished.
            final boolean b = (state == null || state.isFinished()) ^ true;
            if (b) {
                list.add(s);
            }
        }
        final WorkSpecDao workSpecDao2 = controller.database.workSpecDao();
        final Iterator<String> iterator2 = list.iterator();
        while (iterator2.hasNext()) {
                workSpecDao2.setCancelledState((String) iterator2.next());
        }
        final WorkProcessor processor = controller.processor;
        processor.getClass();
        WorkerResult triggerStopForWork;
        // Logging the id, adding it to cancelledIds and removing its worker happen as one locked
        // step. The removed worker is then stopped outside the lock.
        synchronized (processor.lock) {
            WorkLogger.getInstance().log(WorkProcessor.TAG, "Processor cancelling " + workKey);
            processor.cancelledIds.add(workKey);
            triggerStopForWork = processor.removeWorker(workKey);
        }
        WorkProcessor.stopWork(workKey, triggerStopForWork, 1);
        // Only the requested id, not its dependents, reaches the processor and the cancellers.
        for (WorkCanceller canceller : (List<WorkCanceller>) controller.cancellers) {
            canceller.cancel(workKey);
        }
        controller.config.getClass();
    }

    static {
        // The static callbacks are built once, each with a fixed key and a ModifierFactory2
        // variant.
        new Callback(850027511, false, new ModifierFactory2((byte) 15));
        primaryKey = new Callback(911761639, false, new ModifierFactory2((byte) 17));
        secondaryKey = new Callback(1622818567, false, new ModifierFactory2((byte) 19));
        tertiaryKey = new Callback(2108860378, false, new ModifierFactory2((byte) 21));
        quaternaryKey = new Callback(135466248, false, new ModifierFactory2((byte) 23));
        quinaryKey = new Callback(1779875035, false, new ModifierFactory2((byte) 24));
    }
}
