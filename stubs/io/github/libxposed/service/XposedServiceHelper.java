// Stand-in for the libxposed service helper io.github.libxposed.service.XposedServiceHelper, which
// no registry serves: the app registers a listener, and the framework's service reaches it once
// bound. bind() is the host's part (the framework's binder call into the app's provider).
package io.github.libxposed.service;

import java.util.ArrayList;
import java.util.List;

public final class XposedServiceHelper {
    public interface OnServiceListener {
        void onServiceBind(XposedService service);

        /**
         * Nothing in this stub ever calls this; the real helper calls it when the framework's
         * service dies.
         */
        void onServiceDied(XposedService service);
    }

    private static final List<OnServiceListener> listeners = new ArrayList<>();
    private static XposedService service;

    private XposedServiceHelper() {
    }

    /** Registers the listener; a service already bound reaches it at once. */
    public static void registerListener(OnServiceListener listener) {
        XposedService bound;
        synchronized (listeners) {
            listeners.add(listener);
            bound = service;
        }
        if (bound != null) {
            listener.onServiceBind(bound);
        }
    }

    /** The host binds its service to the app: every registered listener receives it. */
    public static void bind(XposedService newService) {
        List<OnServiceListener> current;
        synchronized (listeners) {
            service = newService;
            current = new ArrayList<>(listeners);
        }
        for (OnServiceListener listener : current) {
            listener.onServiceBind(newService);
        }
    }
}
