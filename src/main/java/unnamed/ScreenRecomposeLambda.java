/*
 * Function2 that reruns ScreenRecomposer.render on the composer it is given, using twelve captured
 * arguments plus two captured flag words.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenRecomposeLambda implements Function2 {
    public final as2 $border;
    /**
     * Flag words as captured. invoke does not pass them straight through but first runs them
     * through WorkDatabaseUtils.mixBits.
     */
    public final int $changed;
    public final ComposableLambda3 $colors;
    public final int $default;
    public final boolean $enabled;
    public final ZeroInsetsValue $interactionSource;
    public final SpacedByArrangement $label;
    public final Function0 $onDismiss;
    public final Modifier2 $modifier;
    public final Callbacks $shape;
    public final InputState $state;
    public final ja4 $typography;
    public final LayoutScope $value;
    public final boolean $visibleState;

    public ScreenRecomposeLambda(boolean enabled, Modifier2 modifier, Function0 onDismiss, boolean visibleState, ComposableLambda3 colors, ja4 typography, LayoutScope value, InputState state, ZeroInsetsValue interactionSource, Callbacks shape, SpacedByArrangement label, as2 border, int changed, int defaults) {
        this.$enabled = enabled;
        this.$modifier = modifier;
        this.$onDismiss = onDismiss;
        this.$visibleState = visibleState;
        this.$colors = colors;
        this.$typography = typography;
        this.$value = value;
        this.$state = state;
        this.$interactionSource = interactionSource;
        this.$shape = shape;
        this.$label = label;
        this.$border = border;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced on before mixing, so a captured 6 becomes 7; the default flags get no
        // such bit.
        int changedFlags = WorkDatabaseUtils.mixBits(this.$changed | 1);
        int defaultFlags = WorkDatabaseUtils.mixBits(this.$default);
        // Parameter order here differs from field order: the composer goes after border and before
        // the two mixed flag words.
        ScreenRecomposer.render(this.$enabled, this.$modifier, this.$onDismiss, this.$visibleState, this.$colors, this.$typography, this.$value, this.$state, this.$interactionSource, this.$shape, this.$label, this.$border, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
