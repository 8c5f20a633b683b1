/*
 * Replays a RenderUtils.render call with the captured slider state, enabled and selected flags,
 * interaction state, color, size and modifier. The caller's Composer is forwarded, and the change
 * mask is always mixBits(49), whatever mask arrives with the call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedContentLambda implements Function2 {
    public final SliderState sliderState;
    public final boolean enabled;
    public final InteractionState interactionState;
    public final boolean selected;
    public final long color;
    public final float size;
    public final Modifier modifier;
    public final byte defaults;

    public ThemedContentLambda(SliderState sliderState, boolean enabled, InteractionState interactionState,
            boolean selected, long color, float size, Modifier modifier, int changed, int defaults) {
        this.sliderState = sliderState;
        this.enabled = enabled;
        this.interactionState = interactionState;
        this.selected = selected;
        this.color = color;
        this.size = size;
        this.modifier = modifier;
        // Narrowed to byte, so only the low 8 bits of the defaults mask are kept and forwarded to
        // render.
        this.defaults = (byte) defaults;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Composer composer = (Composer) arg1;
        ((Integer) arg2).getClass();
        int updated = WorkDatabaseUtils.mixBits(49);
        RenderUtils.render(this.sliderState, this.enabled, this.interactionState, this.selected, this.color,
                this.size, this.modifier, composer, updated, this.defaults);
        return Unit.INSTANCE;
    }
}
