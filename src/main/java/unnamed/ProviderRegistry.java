/*
 * Singleton ProviderSource whose getProviders returns a new one-element array holding
 * ProviderFactory.INSTANCE on each call.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ProviderRegistry implements ProviderSource {
    public static final ProviderRegistry INSTANCE = new ProviderRegistry();

    @Override
    public final VersionedRecord[] getProviders() {
        AtomicReference cache = ProviderHolder.cache;
        // Each caller gets its own array, so changing one leaves later results intact.
        return new VersionedRecord[] {
                ProviderFactory.INSTANCE
            };
    }
}
