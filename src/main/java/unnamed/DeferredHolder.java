/*
 * Exposes a volatile Object field as a Deferred through DeferredSource, casting it on every read.
 */
package unnamed;

import kotlinx.coroutines.Deferred;

public final class DeferredHolder implements DeferredSource {
    public volatile Object deferred;

    @Override
    public final Deferred getDeferred() {
        return (Deferred) this.deferred;
    }
}
