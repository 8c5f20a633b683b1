/*
 * Captures a ComponentRenderer, the thirteen values its render method needs and a flags int, so
 * that a later two-argument call can pass them all to render along with the supplied Composer and
 * adjusted flags. The object holds no mutable state, so each invoke repeats the same render call.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableCallback implements Function2 {
    public final ComponentRenderer renderer;
    public final String label;
    public final Function2 content;
    public final boolean checked;
    public final boolean focused;
    public final ErrorUtils stateHolder;
    public final Decoration config;
    public final ComposableLambda3 modifier;
    public final Function2 onChange;
    public final ComposableLambda3 trailingModifier;
    public final LayoutScope colors;
    public final Filter fieldConfig;
    public final PaddingValues animation;
    public final ComposableLambda3 labelModifier;
    /**
     * This value never reaches render directly: invoke first sets bit 0 and then runs it through
     * mixBits.
     */
    public final int flags;

    public ComposableCallback(ComponentRenderer renderer, String label, Function2 content,
                              boolean checked, boolean focused, ErrorUtils stateHolder,
                              Decoration config, ComposableLambda3 modifier, Function2 onChange,
                              ComposableLambda3 trailingModifier, LayoutScope colors,
                              Filter fieldConfig, PaddingValues animation,
                              ComposableLambda3 labelModifier, int flags) {
        this.renderer = renderer;
        this.label = label;
        this.content = content;
        this.checked = checked;
        this.focused = focused;
        this.stateHolder = stateHolder;
        this.config = config;
        this.modifier = modifier;
        this.onChange = onChange;
        this.trailingModifier = trailingModifier;
        this.colors = colors;
        this.fieldConfig = fieldConfig;
        this.animation = animation;
        this.labelModifier = labelModifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Integer)obj2).intValue();
        // Because the lowest bit is set before mixBits, a flags value of 0 and a flags value of 1
        // both feed 1 to mixBits and give the same result.
        int j = WorkDatabaseUtils.mixBits(flags | 1);
        renderer.render(label, content, checked, focused, stateHolder, config, modifier, onChange, trailingModifier, colors, fieldConfig, animation, labelModifier, composer, j);
        return Unit.INSTANCE;
    }
}
