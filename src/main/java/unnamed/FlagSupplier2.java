/*
 * Supplies configuration values through eight shared instances that differ only in kind. supply()
 * reads one value for that kind: kinds 0 to 3 define a named long or string flag through
 * FlagDefinitions.FACTORY after fetching FlagLoader.CURRENT, kinds 4 and 5 read the ENABLED flag
 * of a toggle class, and kinds 6, 7 and any other value share the ClientToggles branch. get()
 * ignores kind entirely and returns a scheduled executor wrapped for listening. CLIENT_TOGGLE and
 * CLIENT_TOGGLE_SECONDARY therefore always return the same value.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class FlagSupplier2 implements ValueSupplier2, ProviderSource {
    public static final FlagSupplier2 RECONNECT_MILLIS = new FlagSupplier2((byte) 0);
    public static final FlagSupplier2 MAX_ITEM_SCOPED_CUSTOM_PARAMETERS = new FlagSupplier2((byte) 1);
    public static final FlagSupplier2 ATTRIBUTION_URI_SCHEME = new FlagSupplier2((byte) 2);
    public static final FlagSupplier2 ATTRIBUTION_MAX_QUEUE_TIME = new FlagSupplier2((byte) 3);
    public static final FlagSupplier2 FEATURE_TOGGLE = new FlagSupplier2((byte) 4);
    public static final FlagSupplier2 SERVICE_TOGGLE = new FlagSupplier2((byte) 5);
    public static final FlagSupplier2 CLIENT_TOGGLE = new FlagSupplier2((byte) 6);
    public static final FlagSupplier2 CLIENT_TOGGLE_SECONDARY = new FlagSupplier2((byte) 7);
    public final byte kind;

    public FlagSupplier2(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        Object instance = com.google.android.gms.internal.measurement.b.i;
        // A new single-thread executor is created on each call, so repeated get() calls never
        // share threads.
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(ThreadFactories.DEFAULT);
        // Wraps only when needed, so an executor that is already listening is returned as is
        // rather than wrapped twice.
        if (service instanceof ListeningScheduledExecutor) {
            return (ListeningScheduledExecutor) service;
        }
        return new ListeningScheduledExecutor(service);
    }

    @Override
    public final Object supply() {
        switch (this.kind) {
            case 0:
                {
                    List flags = FlagRegistry.ALL;
                    FlagLoader.CURRENT.get();
                    return (Long) FlagDefinitions.FACTORY.longFlag(1000L, 37, "measurement.service_client.reconnect_millis").get();
                }
            case 1:
                {
                    List flags = FlagRegistry.ALL;
                    FlagLoader.CURRENT.get();
                    // The flag is read as a long and cast to int, so values outside the int range
                    // wrap; the default 27 passes through unchanged.
                    return (int) ((Long) FlagDefinitions.FACTORY.longFlag(27L, 23, "measurement.upload.max_item_scoped_custom_parameters").get())
                            .longValue();
                }
            case 2:
                {
                    List flags = FlagRegistry.ALL;
                    FlagLoader.CURRENT.get();
                    // The only string-valued flag here, declared with "https".
                    return (String) FlagDefinitions.FACTORY.stringFlag(65, "measurement.rb.attribution.uri_scheme", "https").get();
                }
            case 3:
                {
                    List flags = FlagRegistry.ALL;
                    FlagLoader.CURRENT.get();
                    return (Long) FlagDefinitions.FACTORY.longFlag(864000000L, 62, "measurement.rb.attribution.max_queue_time").get();
                }
            case 4:
                {
                    List flags = FlagRegistry.ALL;
                    FeatureToggles toggles = (FeatureToggles) FeatureToggleSource.INSTANCE.delegate.value;
                    // The value returned comes from the static FeatureToggles.ENABLED; the
                    // instance read from the delegate is held only in a local.
                    return (Boolean) FeatureToggles.ENABLED.get();
                }
            case 5:
                {
                    List flags = FlagRegistry.ALL;
                    ServiceToggles toggles = (ServiceToggles) ServiceToggleSource.INSTANCE.delegate.value;
                    return (Boolean) ServiceToggles.ENABLED.get();
                }
            // Kinds 6 and 7 both land here, along with any unlisted kind.
            default:
                {
                    ClientToggles toggles = (ClientToggles) ClientToggleSource.INSTANCE.delegate.value;
                    boolean booleanValue = (Boolean) ClientToggles.ENABLED.get();
                    // Boxes with new Boolean, so each call returns a distinct object; callers must
                    // compare with equals, not ==.
                    return new Boolean(booleanValue);
                }
        }
    }
}
