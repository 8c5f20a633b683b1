/*
 * Process-wide lazy singleton: getInstance builds a single SharedInstance on the first call and
 * returns that same object afterwards. The Context passed in on later calls is ignored. Creation
 * runs under a lock on INSTANCE.
 */
package unnamed;

import android.content.Context;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder INSTANCE;

    public SharedInstance cachedInstance;

    static {
        INSTANCE = new SharedInstanceHolder();
        // Starts empty; the first getInstance call fills it.
        INSTANCE.cachedInstance = null;
    }

    public static SharedInstance getInstance(Context context) {
        SharedInstanceHolder outer = INSTANCE;
        // Locking the holder lets only one of two threads racing on the first call create the
        // instance; the other sees it set.
        synchronized (outer) {
            SharedInstance existing = outer.cachedInstance;
            if (existing == null) {
                // Prefer the application context when there is one,
                // else use the Context we were given.
                Context target = context.getApplicationContext() != null
                    ? context.getApplicationContext()
                    : context;
                SharedInstance created = new SharedInstance(target, false);
                outer.cachedInstance = created;
                return created;
            }
            // Later calls return the cached object, even when given a different Context.
            return existing;
        }
    }
}
