/*
 * Reacts to app background and foreground changes by walking every registered ManagedInstance
 * under their shared lock. For each enabled instance it logs once and visits its background
 * listener entries. Only a change to the foreground calls notifyForeground on the controller of
 * each entry's owner; a change to the background goes no further than the log.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class FirebaseBackgroundListener implements BackgroundStateListener {
    public static final AtomicReference INSTANCE = new AtomicReference<>();

    @Override
    public final void onBackgroundStateChanged(boolean inBackground) {
        // The instances map is copied into a list while LOCK is held, so the loop walks a fixed
        // snapshot.
        synchronized (ManagedInstance.LOCK) {
            ArrayList list = new ArrayList<>(ManagedInstance.INSTANCES.values());
            int size = list.size();
            int i = 0;
            while (i < size) {
                Object item = list.get(i);
                i++;
                ManagedInstance managedInstance = (ManagedInstance) item;
                if (managedInstance.enabled.get()) {
                    Log.d("FirebaseApp", "Notifying background state change listeners.");
                    for (BackgroundListenerEntry entry : (CopyOnWriteArrayList<BackgroundListenerEntry>) managedInstance.backgroundListeners) {
                        ManagedInstance owner = entry.owner;
                        if (!inBackground) {
                            ((StateController) owner.controller.get()).notifyForeground();
                        }
                    }
                }
            }
        }
    }
}
