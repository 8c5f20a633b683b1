/*
 * Bundles the arguments of one of two container composables so they can be passed wherever a
 * Kotlin two-argument function is expected. The constructor stores every argument, and invoke does
 * the rest. invoke casts its first argument to Composer and unboxes its second as an int. It then
 * forwards all stored fields, followed by those two values, to the surface or container content
 * function that the kind byte selects.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.AppContainersKt;

import kotlin.jvm.functions.Function2;

public final class AppContainerLambda implements Function2 {
    public final byte kind;
    public final ComposeModifier modifier;
    public final long containerColor;
    public final long contentColor;
    public final fp3 style;
    public final float tonalElevation;
    public final float shadowElevation;
    public final Function2 content;
    /**
     * Passed through unchanged as the changed and defaults arguments of the target function; this
     * class only reads them when forwarding.
     */
    public final int changed;
    public final int defaults;

    public AppContainerLambda(ComposeModifier modifier, long containerColor, long contentColor, fp3 style, float tonalElevation, float shadowElevation, Function2 content, int changed, int defaults, byte b) {
        this.kind = b;
        this.modifier = modifier;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.style = style;
        this.tonalElevation = tonalElevation;
        this.shadowElevation = shadowElevation;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only kind 0 routes to surfaceContent; every other byte value, not just 1, falls through
        // to containerContent.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Integer) obj2).intValue();
                return AppContainersKt.surfaceContent(this.modifier, this.containerColor, this.contentColor, this.style, this.tonalElevation, this.shadowElevation, this.content, this.changed, this.defaults, composer, iIntValue);
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Integer) obj2).intValue();
                return AppContainersKt.containerContent(this.modifier, this.containerColor, this.contentColor, this.style, this.tonalElevation, this.shadowElevation, this.content, this.changed, this.defaults, composer2, iIntValue2);
        }
    }
}
