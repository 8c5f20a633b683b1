/*
 * Defers unboxing a captured Float. Each invoke hands the value to the linear unboxing helper when
 * kind is 0, and to the circular one for any other kind.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.AppControlsKt;

import kotlin.jvm.functions.Function0;

public final class FloatSupplier implements Function0 {
    public final Float value;
    public final byte kind;

    public FloatSupplier(final Float value, final byte kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> AppControlsKt.unboxAppLinearFloat(this.value);
            default -> AppControlsKt.unboxAppCircularFloat(this.value);
        };
    }
}
