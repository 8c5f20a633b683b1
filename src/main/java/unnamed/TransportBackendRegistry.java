/*
 * Lazily creates and caches one DeliveryBackend per backend name, using a factory lookup built
 * from the Context. Cache access and creation both run under the instance lock, so concurrent
 * callers asking for the same name share one backend.
 */
package unnamed;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;

import java.util.HashMap;

public final class TransportBackendRegistry {
    public final HashMap backends;
    public final BackendFactoryLookup factoryLookup;
    public final LayerContext creationParams;

    public TransportBackendRegistry(Context context, LayerContext params) {
        BackendFactoryLookup lookup = new BackendFactoryLookup(context, (byte) 0);
        this.backends = new HashMap();
        this.factoryLookup = lookup;
        this.creationParams = params;
    }

    public final DeliveryBackend getOrCreateBackend(String s) {
        DeliveryBackend backend;
        synchronized (this) {
            if (!this.backends.containsKey(s)) {
                BackendFactoryLookup lookup = this.factoryLookup;
                CctBackendFactory factory = lookup.getFactory(s);
                // With no factory, null is returned and nothing is cached, so the next call for
                // that name repeats the lookup.
                if (factory == null) {
                    backend = null;
                } else {
                    LayerContext params = this.creationParams;
                    Context context = (Context) params.first;
                    // The creation params hold the Context and two time sources in their first
                    // three slots; the casts fail if other types were stored there.
                    TimeSource wallClock = (TimeSource) params.second;
                    TimeSource monotonicClock = (TimeSource) params.third;
                    BackendContext creationContext = new BackendContext(context, wallClock, monotonicClock, s);
                    backend = factory.create(creationContext);
                    this.backends.put(s, backend);
                }
            } else {
                backend = (DeliveryBackend) this.backends.get(s);
            }
        }
        return backend;
    }
}
