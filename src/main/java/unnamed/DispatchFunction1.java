/*
 * Wraps one zero-argument provider in a one-argument function whose behavior depends on the kind
 * byte. Some kinds write the provider's float into an ApplyScope, or into a 0-to-1 progress range
 * on a ValueConsumer with NaN read as 0. Others convert a provider value to pixels packed in a
 * PackedOffset, or return the provider's result. Kinds 1, 2 and 4 hand the provider to screen
 * helpers. Kinds 3, 5, 7, 11 and 14 call the provider only as a trigger.
 */
package unnamed;

import io.github.dalbetor.relay.ui.record.CodeRecordScreenKt;
import io.github.dalbetor.uikit.glass.LiquidGlassBottomBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public final class DispatchFunction1 implements Function1 {
    public final byte kind;
    public final Function0 provider;

    /**
     * Kinds 0 through 15 each have a branch; any other value takes the default branch.
     */
    public DispatchFunction1(Function0 function0, byte kind) {
        this.kind = kind;
        this.provider = function0;
    }

    @Override
    public final Object invoke(Object obj) {
        byte kind = this.kind;
        Function0 function0 = this.provider;
        switch (kind) {
            // Kinds 0 and 15 do the same write; kind 15 first null-checks the scope through
            // getClass.
            case 0:
                ((ApplyScope) obj).setValue(((Number) function0.invoke()).floatValue());
                return Unit.INSTANCE;
            case 1:
                return CodeRecordScreenKt.onToggleChanged(function0, (Boolean) obj);
            case 2:
                return CodeRecordScreenKt.onCheckedChanged(function0, (Boolean) obj);
            // The argument is cast but not read, so the call only triggers the provider; kinds 5,
            // 7, 11 and 14 behave the same way.
            case 3: {
                GestureEvent gestureEvent = (GestureEvent) obj;
                function0.invoke();
                return Unit.INSTANCE;
            }
            case 4:
                return LiquidGlassBottomBarKt.applyScaleFromProvider(function0, (ApplyScope) obj);
            case 5: {
                DelayRequest delayRequest = (DelayRequest) obj;
                function0.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                ValueConsumer valueConsumer = (ValueConsumer) obj;
                Object result = function0.invoke();
                // NaN becomes null and then 0.0f, so a NaN from the provider shows as progress 0.
                // Other values pass through, so 0.4 stays 0.4, and the range is always 0 to 1.
                // Kinds 8 and 9 repeat this branch exactly.
                if (Float.isNaN(((Number) result).floatValue())) {
                    result = null;
                }
                Float value = (Float) result;
                float floatValue = value != null ? value.floatValue() : 0.0f;
                LayoutUtils.setProgressRange(valueConsumer, new SchedulerConfig(floatValue, 0, RangesKt.rangeTo(0.0f, 1.0f)));
                return Unit.INSTANCE;
            }
            case 7: {
                Throwable throwable = (Throwable) obj;
                function0.invoke();
                return Unit.INSTANCE;
            }
            case 8: {
                ValueConsumer valueConsumer = (ValueConsumer) obj;
                Object result = function0.invoke();
                if (Float.isNaN(((Number) result).floatValue())) {
                    result = null;
                }
                Float value = (Float) result;
                float floatValue = value != null ? value.floatValue() : 0.0f;
                LayoutUtils.setProgressRange(valueConsumer, new SchedulerConfig(floatValue, 0, RangesKt.rangeTo(0.0f, 1.0f)));
                return Unit.INSTANCE;
            }
            case 9: {
                ValueConsumer valueConsumer = (ValueConsumer) obj;
                Object result = function0.invoke();
                if (Float.isNaN(((Number) result).floatValue())) {
                    result = null;
                }
                Float value = (Float) result;
                float floatValue = value != null ? value.floatValue() : 0.0f;
                LayoutUtils.setProgressRange(valueConsumer, new SchedulerConfig(floatValue, 0, RangesKt.rangeTo(0.0f, 1.0f)));
                return Unit.INSTANCE;
            }
            case 10:
                ((SmsMessageRow) obj).getClass();
                // Returns the provider's own result, not Unit, after a null check on the row.
                return function0.invoke();
            case 11: {
                DelayRequest delayRequest = (DelayRequest) obj;
                function0.invoke();
                return Unit.INSTANCE;
            }
            case 12: {
                DensityScope densityScope = (DensityScope) obj;
                densityScope.getClass();
                // The rounded pixel count is widened to long and masked to its low 32 bits, so a
                // count of -1 becomes 4294967295 in the packed value.
                return new PackedOffset(densityScope.roundToPx(((Spacing) function0.invoke()).value) & 4294967295L);
            }
            case 13: {
                DensityScope densityScope = (DensityScope) obj;
                // Returns the provider's value cast to DelayRequest; the density scope is not
                // read.
                return (DelayRequest) function0.invoke();
            }
            case 14:
                ((Boolean) obj).booleanValue();
                function0.invoke();
                return Unit.INSTANCE;
            case 15:
                ApplyScope applyScope = (ApplyScope) obj;
                applyScope.getClass();
                applyScope.setValue(((Number) function0.invoke()).floatValue());
                return Unit.INSTANCE;
            default:
                ((DensityScope) obj).getClass();
                // Math.round takes the float to the nearest int, with ties going up: 2.6 becomes 3
                // and -2.5 becomes -2. The result is then masked to its low 32 bits as in kind 12.
                return new PackedOffset(((long) Math.round(((Number) function0.invoke()).floatValue())) & 4294967295L);
        }
    }
}
