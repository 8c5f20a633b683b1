/*
 * Wraps one set of outlined icon button arguments as a two-argument function, so the button call
 * can be run again later with only a Composer and an int from the caller. The constructor captures
 * every other argument into final fields. invoke casts its first argument to Composer, unboxes its
 * second as an Integer, and forwards everything to one of two static functions in AppControlsKt,
 * chosen by the kind byte.
 */
package unnamed;

import io.github.dalbetor.uikit.surface.AppControlsKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AppControlsLambda implements Function2 {
    /**
     * Selects the forwarding target in invoke: 0 goes to the C variant and any other value goes to
     * the B variant.
     */
    public final byte kind;
    public final boolean enabled;
    public final Function2 content;
    public final int changed;
    public final int defaults;
    public final Function0 onClick;
    public final Modifier2 modifier;
    public final LayoutScope layoutScope;
    public final long containerColor;
    public final long contentColor;
    public final long borderColor;

    public AppControlsLambda(Function0 onClick, Modifier2 modifier, boolean enabled, LayoutScope layoutScope, long containerColor, long contentColor, long borderColor, Function2 content, int changed, int defaults, byte b) {
        this.kind = b;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.layoutScope = layoutScope;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return AppControlsKt.forwardAppOutlinedIconButtonC(this.onClick, this.modifier, this.enabled, this.layoutScope, this.containerColor, this.contentColor, this.borderColor, this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return AppControlsKt.forwardAppOutlinedIconButtonB(this.onClick, this.modifier, this.enabled, this.layoutScope, this.containerColor, this.contentColor, this.borderColor, this.content, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
