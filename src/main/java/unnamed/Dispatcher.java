/*
 * Bundles an executor, a store, a scheduler and two ie3 values as five final references. Its
 * logger is named after the gg4 class rather than this one, so output is filed under that name.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class Dispatcher {
    public static final Logger logger = Logger.getLogger(gg4.class.getName());
    public final p72 store;
    public final Executor executor;
    public final y5 scheduler;
    public final ie3 first;
    public final ie3 second;

    public Dispatcher(Executor executor, p72 store, y5 scheduler, ie3 first, ie3 second) {
        this.executor = executor;
        this.store = store;
        this.scheduler = scheduler;
        this.first = first;
        this.second = second;
    }
}
