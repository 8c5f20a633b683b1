/*
 * Holds the arguments for ComposeUtils2.ComposeButtonContent and passes them to it each time
 * invoke runs with a composer; the second invoke argument is ignored and Unit is returned.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AnimatedContentLambda implements Function2 {
    public final long $enterTransition;
    public final PaddingSpecAlt $exitTransition;
    public final Function2 $transitionSpec;
    public final Shape $modifier;
    public final Modifier2 $shape;
    public final Function0 $colorsList;
    public final int $$changed;
    public final int $$default;
    public final LayoutScope $colors;
    public final long $onClick;

    /**
     * The fields do not follow the parameter names: shape is kept in $modifier, modifier in $shape
     * and layoutScope in $colors, and invoke passes them back in the constructor's order.
     */
    public AnimatedContentLambda(Function0 colorsList, Shape shape, Modifier2 modifier, LayoutScope layoutScope, long enterTransition, long onClick, PaddingSpecAlt exitTransition, Function2 transitionSpec, int changed, int defaults) {
        $colorsList = colorsList;
        $modifier = shape;
        $shape = modifier;
        $colors = layoutScope;
        $enterTransition = enterTransition;
        $onClick = onClick;
        $exitTransition = exitTransition;
        $transitionSpec = transitionSpec;
        $$changed = changed;
        $$default = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer currentComposer = (Composer)composer;
        // Bit 0 is set on the stored changed mask before TrUtils.updateChangedFlags; the default
        // mask goes through the same function without it.
        int tr$default = TrUtils.updateChangedFlags($$changed | 1);
        int defaultFlags = TrUtils.updateChangedFlags($$default);
        ComposeUtils2.ComposeButtonContent($colorsList, $modifier, $shape, $colors, $enterTransition, $onClick, $exitTransition, $transitionSpec, currentComposer, tr$default, defaultFlags);
        return Unit.INSTANCE;
    }
}
