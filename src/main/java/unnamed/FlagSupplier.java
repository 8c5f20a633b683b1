/*
 * Supplies measurement configuration values, selected by the kind byte of each shared instance.
 * Kinds 0 to 4 each read a long flag that has a named key and a default value, after first
 * touching the flag list and the measurement-flags supplier. Kinds 1 to 3 narrow the result to
 * int, while kinds 0 and 4 return it as a Long. Any other kind, such as the instance with kind 6,
 * reads a boolean flag instead.
 */
package unnamed;

import java.util.List;

public final class FlagSupplier implements ValueSupplier2 {
    public static final FlagSupplier IDLE_DISCONNECT = new FlagSupplier((byte) 0);
    public static final FlagSupplier MAX_EXPERIMENT_IDS = new FlagSupplier((byte) 1);
    public static final FlagSupplier MAX_DAILY_DCU = new FlagSupplier((byte) 2);
    public static final FlagSupplier MAX_BUNDLE_SIZE = new FlagSupplier((byte) 3);
    public static final FlagSupplier HOURLY_FLAG = new FlagSupplier((byte) 4);
    /**
     * No constant uses kind 5; kind 6 and every value outside 0 to 4 take the boolean branch.
     */
    public static final FlagSupplier EXPERIMENT_FLAG = new FlagSupplier((byte) 6);
    public final byte kind;

    public FlagSupplier(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object get2() {
        switch (kind) {
            case 0: {
                // The list and the supplier result are discarded in every long branch.
                List list = FlagLists.entries;
                MeasurementFlags.supplier.get();
                return (Long) FlagFactory.INSTANCE.createLong(5000L, 35, "measurement.service_client.idle_disconnect_millis").get();
            }
            case 1: {
                List list = FlagLists.entries;
                MeasurementFlags.supplier.get();
                // Casting the long to int truncates values outside the int range; with the default
                // of 50, the result is 50.
                return (int) ((Long) FlagFactory.INSTANCE.createLong(50L, 21, "measurement.experiment.max_ids").get()).longValue();
            }
            case 2: {
                List list = FlagLists.entries;
                MeasurementFlags.supplier.get();
                return (int) ((Long) FlagFactory.INSTANCE.createLong(1L, 18, "measurement.dma_consent.max_daily_dcu_realtime_events").get()).longValue();
            }
            case 3: {
                List list = FlagLists.entries;
                MeasurementFlags.supplier.get();
                return (int) ((Long) FlagFactory.INSTANCE.createLong(65536L, 71, "measurement.upload.max_bundle_size").get()).longValue();
            }
            case 4: {
                List list = FlagLists.entries;
                MeasurementFlags.supplier.get();
                // The default 3600000 is returned as a Long, with no narrowing.
                return (Long) FlagFactory.INSTANCE.createLong(3600000L, 11, "45769094").get();
            }
            default:
                // The holder is read but not used; the boolean comes from the static experiment
                // flag and is boxed into a new Boolean.
                FeatureFlagHolder holder = (FeatureFlagHolder) FlagProviders.instance.holder.value;
                boolean booleanValue = (Boolean) FeatureFlagHolder.experimentFlag.get();
                return new Boolean(booleanValue);
        }
    }
}
