/*
 * Collects AutoCloseable objects for later release and guards the set with a lock. Once the closed
 * flag is set, new objects are closed at once instead of being added.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import kotlin.Unit;

public final class CloseableRegistry {
    public volatile boolean closed;
    public final RegistryLock lock = new RegistryLock((byte) 17);
    public final LinkedHashMap tags = new LinkedHashMap();
    public final LinkedHashSet closeables = new LinkedHashSet();

    /**
     * A null argument is ignored, and any Exception from closing is handed to Assertions.report
     * rather than thrown to the caller.
     */
    public static void closeQuietly(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                HashCombiner.close(closeable);
            } catch (Exception e) {
                Assertions.report(e);
            }
        }
    }

    public final void addCloseable(AutoCloseable autoCloseable) {
        // Already closed: release right away instead of tracking it
        if (this.closed) {
            closeQuietly(autoCloseable);
            return;
        }
        synchronized (this.lock) {
            this.closeables.add(autoCloseable);
            Unit unit = Unit.INSTANCE;
        }
    }
}
