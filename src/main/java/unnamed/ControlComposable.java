/*
 * Stores the arguments of one of four control-drawing calls so that a composition function can
 * replay it later with a composer and a changed value. The kind byte is fixed at construction and
 * chooses which AppControlsKt function invoke forwards to. All four targets get the same stored
 * fields, in the same order, followed by the composer and changed value from the call site.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.AppControlsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ControlComposable implements Function2 {
    /**
     * Chooses the branch in invoke: 0, 1 and 2 forward to I, u and s, and any other value falls
     * through to C.
     */
    public final byte kind;
    public final String label;
    public final Function0 onClick;
    public final ComposeModifier style;
    public final boolean enabled;
    public final long minValue;
    public final long maxValue;
    public final int width;
    public final int height;
    /**
     * Both flag words go to the target unchanged, alongside the per-call changed value, and
     * nothing here reads them.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public ControlComposable(String label, Function0 onClick, ComposeModifier style,
            boolean enabled, long minValue, long maxValue, int width, int height,
            int changedFlags, int defaultFlags, byte kind) {
        this.kind = kind;
        this.label = label;
        this.onClick = onClick;
        this.style = style;
        this.enabled = enabled;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Each branch casts p0 to pd0 and unboxes p1 as Integer, so a null or non-Integer second
        // argument throws before the call is made.
        switch (this.kind) {
            case 0: {
                pd0 composer = (pd0) p0;
                int changed = (Integer) p1;
                return AppControlsKt.I(this.label, this.onClick, this.style, this.enabled,
                        this.minValue, this.maxValue, this.width, this.height,
                        this.changedFlags, this.defaultFlags, composer, changed);
            }
            case 1: {
                pd0 composer = (pd0) p0;
                int changed = (Integer) p1;
                return AppControlsKt.u(this.label, this.onClick, this.style, this.enabled,
                        this.minValue, this.maxValue, this.width, this.height,
                        this.changedFlags, this.defaultFlags, composer, changed);
            }
            case 2: {
                pd0 composer = (pd0) p0;
                int changed = (Integer) p1;
                return AppControlsKt.s(this.label, this.onClick, this.style, this.enabled,
                        this.minValue, this.maxValue, this.width, this.height,
                        this.changedFlags, this.defaultFlags, composer, changed);
            }
        }
        // Every kind outside 0 to 2, for example 3 or -1, reaches this point and forwards to C.
        pd0 composer = (pd0) p0;
        int changed = (Integer) p1;
        return AppControlsKt.C(this.label, this.onClick, this.style, this.enabled,
                this.minValue, this.maxValue, this.width, this.height,
                this.changedFlags, this.defaultFlags, composer, changed);
    }
}
