/*
 * Wraps a deferred composable call as a two-argument function. The constructor captures a float, a
 * modifier and two int flags. invoke casts its first argument to pd0, unboxes its second as an
 * int, and forwards all six values to one of two functions chosen by classId.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.AppControlsKt;

import kotlin.jvm.functions.Function2;

public final class AppControlsLambda3 implements Function2 {
    public final byte classId;
    public final Float secondaryText;
    public final Modifier2 modifier;
    public final int changed;
    public final int defaults;

    public AppControlsLambda3(Float f, Modifier2 modifier2, int i, int i2, byte b) {
        this.classId = b;
        this.secondaryText = f;
        this.modifier = modifier2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // classId 0 picks the value control, and any other byte picks the indicator, so only zero
        // and non-zero are told apart.
        switch (this.classId) {
            case 0:
                pd0 composer = (pd0) obj;
                int intValue = ((Integer) obj2).intValue();
                return AppControlsKt.floatValueControl(this.secondaryText, this.modifier, this.changed, this.defaults, composer, intValue);
            default:
                pd0 composer2 = (pd0) obj;
                int intValue2 = ((Integer) obj2).intValue();
                return AppControlsKt.floatValueIndicator(this.secondaryText, this.modifier, this.changed, this.defaults, composer2, intValue2);
        }
    }
}
