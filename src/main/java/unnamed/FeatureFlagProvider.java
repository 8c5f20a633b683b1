/*
 * Implements nine small interfaces on one class, where the kind byte chosen at construction
 * decides what create, toString and get2 do, while the other methods act the same for every
 * instance. It exposes shared instances for kinds 1 to 9 and 21 to 29. Among its jobs it builds a
 * fixed scheduler configuration table, wraps composable content in a restart group, provides
 * identity float mappings, packs a scale factor into a long, and reads several configuration
 * flags.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import kotlinx.coroutines.ExecutorsKt;

public class FeatureFlagProvider implements ComposableContentProvider, ValueConverter, ColorTransferFunction, FloatMapping, TransformFunction, InstanceSupplier, ComponentBuilder, ScaleComputer, ValueSupplier2 {
    public static final FeatureFlagProvider TYPE_1 = new FeatureFlagProvider((byte) 1);
    public static final FeatureFlagProvider TYPE_2 = new FeatureFlagProvider((byte) 2);
    public static final FeatureFlagProvider TYPE_3 = new FeatureFlagProvider((byte) 3);
    public static final FeatureFlagProvider TYPE_4 = new FeatureFlagProvider((byte) 4);
    public static final FeatureFlagProvider TYPE_5 = new FeatureFlagProvider((byte) 5);
    public static final FeatureFlagProvider TYPE_6 = new FeatureFlagProvider((byte) 6);
    public static final FeatureFlagProvider TYPE_7 = new FeatureFlagProvider((byte) 7);
    public static final FeatureFlagProvider TYPE_8 = new FeatureFlagProvider((byte) 8);
    public static final FeatureFlagProvider TYPE_9 = new FeatureFlagProvider((byte) 9);

    public static final FeatureFlagProvider TYPE_21 = new FeatureFlagProvider((byte) 21);
    public static final FeatureFlagProvider TYPE_22 = new FeatureFlagProvider((byte) 22);
    public static final FeatureFlagProvider TYPE_23 = new FeatureFlagProvider((byte) 23);
    public static final FeatureFlagProvider TYPE_24 = new FeatureFlagProvider((byte) 24);
    public static final FeatureFlagProvider TYPE_25 = new FeatureFlagProvider((byte) 25);
    public static final FeatureFlagProvider TYPE_26 = new FeatureFlagProvider((byte) 26);
    public static final FeatureFlagProvider TYPE_27 = new FeatureFlagProvider((byte) 27);
    public static final FeatureFlagProvider TYPE_28 = new FeatureFlagProvider((byte) 28);
    public static final FeatureFlagProvider TYPE_29 = new FeatureFlagProvider((byte) 29);

    public static FeatureFlagProvider sharedInstance;
    public final byte kind;

    public FeatureFlagProvider(byte b) {
        this.kind = b;
    }

    /**
     * Compares the calling thread's Looper with the main Looper. A thread that never prepared a
     * Looper gets null from myLooper and so reports false.
     */
    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Does nothing for any kind: the view host and both sizes are ignored.
     */
    public void onMeasureChanged(ViewHost component, int width, int height) {
    }

    /**
     * Wraps the content in a restart group keyed by a fixed integer. Bit 32 is set when this
     * provider changed since the last composition, bit 16 otherwise, and the result is OR-ed with
     * the caller's mask. The gate tests bits 0, 1 and 4. With variant 2 and no change, 16|2 = 18
     * and 18 & 19 = 18, so the content is skipped. With variant 0 the value is 16, which differs
     * from 18, so the content runs. The content is then invoked with a fixed mask of 6.
     */
    @Override
    public final void decorate(ComposableLambda3 modifier2, Composer component, int variant) {
        ComposerImpl oracle = (ComposerImpl) component;
        oracle.startRestartGroup(-2101003086);
        int flags = (oracle.changed(this) ? 32 : 16) | variant;
        if (oracle.shouldExecute(flags & 1, (flags & 19) != 18)) {
            modifier2.invoke(oracle, Integer.valueOf(6));
        } else {
            oracle.skipToGroupEnd();
        }
        // A null scope means no restart is registered. Otherwise the scope receives a lambda built
        // from the same variant, provider and content, ready for when recomposition needs it.
        RestartScope scope = oracle.endRestartGroup();
        if (scope != null) {
            scope.restartBlock = new ComposeContentLambda((byte) 7, variant, this, modifier2);
        }
    }

    /**
     * Returns the argument cast to byte[]. A non-null value of any other type throws
     * ClassCastException, and null passes through as null.
     */
    @Override
    public final Object apply(Object bytecodeKey) {
        return (byte[]) bytecodeKey;
    }

    /**
     * Both halves carry the raw bits of the single factor from StringResources.uniformScale. For a
     * factor of 1.0f, whose bits are 0x3F800000, the result is 0x3F8000003F800000.
     */
    @Override
    public final long computeScaleFactor(long left, long right) {
        float function = StringResources.uniformScale(left, right);

        // packs the same factor into both halves
        return (((long) Float.floatToRawIntBits(function)) << 32L) | (((long) Float.floatToRawIntBits(function)) & 0xffffffffL);
    }

    /**
     * Fills rect with the whole display size from the view's resources, anchored at 0,0. For
     * example, a 1080 by 2400 pixel display gives (0, 0, 1080, 2400). The view's own position and
     * size are not used.
     */
    public void computeBounds(View view, Rect rect) {
        DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
        rect.set(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Identity mapping, paired with inverseTransform, so applying transform and then
     * inverseTransform returns the input unchanged.
     */
    @Override
    public final float transform(float y) {
        return y;
    }

    /**
     * Builds a scheduler table from a fresh callback and one config per priority. DEFAULT gets
     * 30,000 and 86,400,000 (24·60·60·1000) with no flags. HIGHEST gets 1,000 and 86,400,000.
     * VERY_LOW gets 86,400,000 for both values, plus the NETWORK_UNMETERED and DEVICE_IDLE flags.
     */
    @Override
    public final Object get() {
        ClockProvider callback = new ClockProvider((byte) 19);
        final HashMap<Priority, SchedulerConfigValue> events = new HashMap<>();

        Set flags = Collections.EMPTY_SET;
        if (flags == null) {
            CoreServiceHub.reportNull("Null flags");
            return null;
        }

        SchedulerConfigValue configuration = new SchedulerConfigValue(
                30_000,
                24 * 60 * 60 * 1000,
                flags);
        events.put(Priority.DEFAULT, configuration);

        if (flags == null) {
            CoreServiceHub.reportNull("Null flags");
            return null;
        }

        SchedulerConfigValue highestConfig = new SchedulerConfigValue(
                1000,
                24L * 60 * 60 * 1000,
                flags);
        events.put(Priority.HIGHEST, highestConfig);

        if (flags == null) {
            CoreServiceHub.reportNull("Null flags");
            return null;
        }

        // The two flags are copied into a HashSet and wrapped as unmodifiable, so holders of the
        // config cannot add or remove flags through this set.
        List list = Arrays.asList(new SchedulerFlag[]{SchedulerFlag.NETWORK_UNMETERED, SchedulerFlag.DEVICE_IDLE});
        Set set1 = Collections.unmodifiableSet(new HashSet<>(list));
        if (set1 == null) {
            CoreServiceHub.reportNull("Null flags");
            return null;
        }

        SchedulerConfigValue veryLowConfig = new SchedulerConfigValue(24L * 60 * 60 * 1000, 24 * 60 * 60 * 1000L, set1);
        events.put(Priority.VERY_LOW, veryLowConfig);

        // Only three priorities are put in the map. When Priority declares more than three
        // constants, the size check reports an illegal state and null is returned in place of a
        // table.
        Set configured = events.keySet();
        if (configured.size() < Priority.values().length) {
            StateErrors.reportIllegalState("Not all priorities have been configured");
            return null;
        }

        return new SchedulerConfigTable(callback, events);
    }

    @Override
    public final float inverseTransform(float u) {
        return u;
    }

    /**
     * Kind 3 looks up the Executor qualified by ExperimentalMarker and turns it into a coroutine
     * dispatcher with ExecutorsKt.from; a binding of another type fails in the Executor cast.
     * Every other kind collects all VersionEntry values bound without a qualifier and wraps that
     * set in a new VersionRegistry.
     */
    @Override
    public final Object create(ComponentResolver animationCurve) {
        switch ((int) this.kind) {
            case 3:
                Object computation = animationCurve.getQualified(new QualifiedType(ExperimentalMarker.class, Executor.class));
                return ExecutorsKt.from((Executor) computation);

            default:
                Set classes = animationCurve.setOfQualified(QualifiedType.unqualified(VersionEntry.class));
                Object factory = new VersionRegistry(classes);
                return factory;
        }
    }

    /**
     * Only kind 7 has custom text; every other kind keeps Object's class-name-and-hash form.
     */
    @Override
    public final String toString() {
        switch ((int) this.kind) {
            case 7:
                return ("TextFieldLineLimits.SingleLine");
            default:
                return (super.toString());
        }
    }

    /**
     * Each kind reads one flag and returns it boxed. Kinds 21 to 24 give Boolean, 25 and 28 give
     * String, and 26, 27 and the default give Long. Each branch calls the matching supplier's get,
     * or reads its supplier instance, before the flag lookup.
     */
    @Override
    public final Object get2() {
        switch ((int) this.kind) {
            case 21:
                DefaultScopeSupplier.INSTANCE.get();
                // The Boolean from get is unboxed and then boxed again, so a null flag value would
                // throw NullPointerException at the unboxing.
                boolean enabled = (Boolean) DefaultScopeHolder.defaultScope.booleanFlag(15, "45770418", true).get();
                return new Boolean(enabled);
            case 22:
                DefaultScopeSupplier.INSTANCE.get();
                boolean enabled2 = (Boolean) DefaultScopeHolder.defaultScope.booleanFlag(11, "45770412", true).get();
                return new Boolean(enabled2);
            case 23:
                ClientFlags clientFlags = (ClientFlags) ClientFlagsSupplier.INSTANCE.supplier.instance;
                boolean enabled3 = (Boolean) ClientFlags.ENABLED.get();
                return new Boolean(enabled3);
            case 24:
                List list = FlagRegistry.entries;
                AttributionFlagsSupplier.INSTANCE.get();
                return (Boolean) AttributionFlags.FACTORY.booleanFlag(1, "measurement.rb.attribution.service.trigger_uris_high_priority", true)
                        .get();
            case 25:
                List list2 = FlagRegistry.entries;
                ConfigFlagsSupplier.INSTANCE.get();
                return (String) ConfigFlags.FACTORY.stringFlag(83, "measurement.upload.url", "https://app-measurement.com/a").get();
            case 26:
                List list3 = FlagRegistry.entries;
                ConfigFlagsSupplier.INSTANCE.get();
                return (Long) ConfigFlags.FACTORY.longFlag(7200000L, 42, "measurement.sgtm.batch.retry_max_wait").get();
            case 27:
                List list4 = FlagRegistry.entries;
                ConfigFlagsSupplier.INSTANCE.get();
                return (Long) ConfigFlags.FACTORY.longFlag(600000L, 53, "measurement.sgtm.upload.min_delay_after_background").get();
            case 28:
                List list5 = FlagRegistry.entries;
                ConfigFlagsSupplier.INSTANCE.get();
                return (String) ConfigFlags.FACTORY.stringFlag(8, "measurement.config.url_scheme", "https").get();
            // Any kind not listed ends up here and returns a Long. That includes TYPE_29 and every
            // one of the TYPE_1 to TYPE_9 instances.
            default:
                List list6 = FlagRegistry.entries;
                ConfigFlagsSupplier.INSTANCE.get();
                return (Long) ConfigFlags.FACTORY.longFlag(604800000L, 33, "measurement.upload.refresh_blacklisted_config_interval")
                        .get();
        }
    }
}
