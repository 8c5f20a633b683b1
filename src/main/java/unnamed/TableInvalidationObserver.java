/*
 * Relays table-change notifications from a local observer to a remote invalidation service, tagged
 * with the tracker's client id. Nothing is sent once the tracker is stopped or while it has no
 * service, and a remote failure is logged rather than thrown.
 */
package unnamed;

import android.os.RemoteException;
import android.util.Log;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TableInvalidationObserver extends TableObserver {
    public final InvalidationClient tracker;

    public TableInvalidationObserver(InvalidationClient tracker, String[] tables) {
        super(tables);
        this.tracker = tracker;
    }

    @Override
    public final void onTablesChanged(Set set) {
        // Throws a NullPointerException on a null set before any other check.
        set.getClass();
        InvalidationClient tracker = this.tracker;
        if (!((AtomicBoolean) tracker.stopped).get()) {
            try {
                InvalidationService service = (InvalidationService) tracker.service;
                if (service != null) {
                    int cookie = tracker.clientId;
                    // The changed table names are copied into a new String array for the remote
                    // call.
                    service.notifyInvalidation((String[]) ((Collection) set).toArray(new String[0]), cookie);
                }
            } catch (RemoteException e) {
                Log.w("ROOM", "Cannot broadcast invalidation", e);
            }
        }
    }
}
