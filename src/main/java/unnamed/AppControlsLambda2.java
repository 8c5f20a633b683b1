/*
 * Packages six captured values as a Function2 that takes a Composer and an Integer and calls
 * either AppControlsKt.L or AppControlsKt.X with them. The kind byte, fixed at construction, picks
 * the target.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.AppControlsKt;

import kotlin.jvm.functions.Function2;

public final class AppControlsLambda2 implements Function2 {

    public final Holder owner;

    public final Modifier2 config;

    public final long duration;

    public final int top;

    public final String label;

    public final int bottom;

    /**
     * A kind of 0 selects L, and every other value selects X.
     */
    public final byte kind;

    public AppControlsLambda2(Holder holder, String str, Modifier2 listConfig, long duration, int top, int bottom, byte b) {
        this.kind = b;
        this.owner = holder;
        this.label = str;
        this.config = listConfig;
        this.duration = duration;
        this.top = top;
        this.bottom = bottom;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int changed = ((Integer) obj2).intValue();
                // The captured owner, label, config, duration and both ints are passed unchanged
                // on each call. Repeated invocations differ only in the Composer and the int
                // passed in.
                return AppControlsKt.L(this.owner, this.label, this.config, this.duration, this.top, this.bottom, composer, changed);
            default:
                Composer composer2 = (Composer) obj;
                int changed2 = ((Integer) obj2).intValue();
                return AppControlsKt.X(this.owner, this.label, this.config, this.duration, this.top, this.bottom, composer2, changed2);
        }
    }
}
