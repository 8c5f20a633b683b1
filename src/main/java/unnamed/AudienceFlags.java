/*
 * Defines three boolean feature flags, each created once in the static initializer from the shared
 * PhenotypeFlags factory under a "measurement.audience" key, with false passed as the default.
 */
package unnamed;

public final class AudienceFlags {
   public static final FeatureFlag refreshEventCountFilters;
   public static final FeatureFlag useBundleEndTimestampForNonSequenceFilters;
   public static final FeatureFlag useBundleTimestampForEventCountFilters;

   static {
      // All three flags come from the same factory instance, read once when the class initializes.
      FlagFactory factory = PhenotypeFlags.factory;
      refreshEventCountFilters = factory.createBoolean("measurement.audience.refresh_event_count_filters_timestamp", false);
      useBundleEndTimestampForNonSequenceFilters = factory.createBoolean("measurement.audience.use_bundle_end_timestamp_for_non_sequence_property_filters", false);
      useBundleTimestampForEventCountFilters = factory.createBoolean("measurement.audience.use_bundle_timestamp_for_event_count_filters", false);
   }
}
