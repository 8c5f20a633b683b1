/*
 * Reads one configuration flag per instance, chosen by the kind byte, and returns it boxed as a
 * String, Integer or Boolean. Seven shared instances cover kinds 0 to 6, and any other kind reads
 * the same flag as kind 6.
 */
package unnamed;

import java.util.List;

public final class MeasurementFlags implements ValueSupplier2, FlagSupplier {
    public static final MeasurementFlags STRING_FLAG = new MeasurementFlags((byte) 0);
    public static final MeasurementFlags LONG_FLAG = new MeasurementFlags((byte) 1);
    public static final MeasurementFlags STRING_URI_FLAG = new MeasurementFlags((byte) 2);
    public static final MeasurementFlags LONG_DELAY_FLAG = new MeasurementFlags((byte) 3);
    public static final MeasurementFlags BOOLEAN_FLAG_A = new MeasurementFlags((byte) 4);
    public static final MeasurementFlags BOOLEAN_FLAG_B = new MeasurementFlags((byte) 5);
    public static final MeasurementFlags BOOLEAN_FLAG_C = new MeasurementFlags((byte) 6);
    public final byte kind;

    public MeasurementFlags(byte b) {
        this.kind = b;
    }

    @Override
    public final Object get2() {
        switch (this.kind) {
            case 0:
                List list = FlagRegistry.entries;
                TestFlagsSupplier.INSTANCE.get();
                return (String) TestFlags.FACTORY.stringFlag(5, "measurement.test.string_flag", "---").get();
            case 1:
                List list2 = FlagRegistry.entries;
                ConfigFlagsSupplier.INSTANCE.get();
                // The long flag is narrowed with an int cast, so a value above Integer.MAX_VALUE
                // wraps around. The default of 100 comes back as Integer 100.
                return (int) ((Long) ConfigFlags.FACTORY.longFlag(100L, 3, "measurement.max_bundles_per_iteration").get()).longValue();
            case 2:
                List list3 = FlagRegistry.entries;
                ConfigFlagsSupplier.INSTANCE.get();
                return (String) ConfigFlags.FACTORY.stringFlag(63, "measurement.rb.attribution.uri_path",
                        "privacy-sandbox/register-app-conversion").get();
            case 3:
                List list4 = FlagRegistry.entries;
                ConfigFlagsSupplier.INSTANCE.get();
                // Uses the same narrowing as kind 1, so the default of 90 comes back as Integer
                // 90.
                return (int) ((Long) ConfigFlags.FACTORY.longFlag(90L, 60,
                        "measurement.rb.attribution.client.min_time_after_boot_seconds").get()).longValue();
            case 4:
                List list5 = FlagRegistry.entries;
                AudienceFlags audienceFlags = (AudienceFlags) AudienceFlagsSupplier.INSTANCE.supplier.instance;
                // Kinds 4 and 5 return the Boolean from get without unboxing it, so a null value
                // passes through. The default branch unboxes and reboxes it, so it would throw
                // NullPointerException on null.
                return (Boolean) AudienceFlags.refreshEventCountFilters.get();
            case 5:
                List list6 = FlagRegistry.entries;
                RolloutFlags rolloutFlags = (RolloutFlags) RolloutFlagsSupplier.INSTANCE.supplier.instance;
                return (Boolean) RolloutFlags.ENABLED.get();
            default:
                ServiceFlags serviceFlags = (ServiceFlags) ServiceFlagsSupplier.INSTANCE.supplier.instance;
                boolean booleanValue = (Boolean) ServiceFlags.ENABLED.get();
                return new Boolean(booleanValue);
        }
    }
}
