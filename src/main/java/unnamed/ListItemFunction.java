/*
 * Adapts a captured list to a one-argument function: variant 0 treats the argument as an Integer
 * and hands it with the list to the bottom bar's item-click handler, while any other variant
 * passes the list and argument to a sequence helper.
 */
package unnamed;

import io.github.dalbetor.uikit.glass.LiquidGlassBottomBarKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt___SequencesKt$minus$4;

public final class ListItemFunction implements Function1 {
    public final byte variant;
    public final List state;

    public ListItemFunction(List state, byte b) {
        variant = b;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (variant) {
            case 0:
                return LiquidGlassBottomBarKt.dispatchItemClick((Integer) obj, state);
            default:
                return SequencesKt___SequencesKt$minus$4.a(state, obj);
        }
    }
}
