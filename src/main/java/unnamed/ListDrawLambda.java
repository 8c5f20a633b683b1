/*
 * Holds the arguments for ProgressIndicators.ProgressLabel and passes them to it when invoked with
 * a composer; the second invoke argument is ignored.
 */
package unnamed;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ListDrawLambda implements Function2 {
    public final List $content;
    public final long $color;
    public final Shape $placeable;
    public final Modifier2 $policy;
    public final PullRefreshController $shape;
    public final float $tonalElevation;

    /**
     * The fields do not match what they hold: $shape keeps the PullRefreshController, $placeable
     * the Shape and $policy the Modifier2. invoke passes them in the constructor's order.
     */
    public ListDrawLambda(PullRefreshController pullRefreshController, float tonalElevation, long color, List list, Shape shape, Modifier2 modifier2, int changed) {
        $shape = pullRefreshController;
        $tonalElevation = tonalElevation;
        $color = color;
        $content = list;
        $placeable = shape;
        $policy = modifier2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The changed mask passed on is built from the constant 1 on every call, whatever was
        // given at construction.
        int changedFlags = TrUtils.updateChangedFlags(1);
        ProgressIndicators.ProgressLabel($shape, $tonalElevation, $color, $content, $placeable, $policy, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
