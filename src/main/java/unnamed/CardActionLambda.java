/*
 * Holds a modifier, a Function0 action and two ints so that a composable card can be recomposed
 * later. invoke receives a pd0 composer and a changed int and passes all six values to one of four
 * recompose functions, chosen by kind. The first constructor always sets kind 0; the second takes
 * kind from its caller.
 */
package unnamed;

import io.github.dalbetor.relay.ui.sender.SenderConfigCardsKt;
import io.github.dalbetor.uikit.surface.DoubleTapToTopKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardActionLambda implements Function2 {
    public CardActionLambda(Function0 function0, ea2 modifier2, int i, int i6) {
        this.kind = 0;
        this.action = function0;
        this.modifier = modifier2;
        this.offset = i;
        this.count = i6;
    }

    /**
     * Any kind other than 0, 1 or 2 goes to the secondary sender card, so kind 5 acts like kind 3.
     * Both arguments are cast, so a non-pd0 first argument or a non-Integer second argument throws
     * ClassCastException.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                pd0 composer = (pd0) obj;
                int changed = ((Integer) obj2).intValue();
                return DoubleTapToTopKt.recomposeDoubleTapToTopOverlay(this.modifier, this.action, this.offset, this.count, composer, changed);
            case 1:
                pd0 composer2 = (pd0) obj;
                int changed2 = ((Integer) obj2).intValue();
                return SenderConfigCardsKt.recomposePrimarySenderConfigCard(this.modifier, this.action, this.offset, this.count, composer2, changed2);
            case 2:
                pd0 composer3 = (pd0) obj;
                int changed3 = ((Integer) obj2).intValue();
                return SenderConfigCardsKt.recomposeTertiarySenderConfigCard(this.modifier, this.action, this.offset, this.count, composer3, changed3);
            default:
                pd0 composer4 = (pd0) obj;
                int changed4 = ((Integer) obj2).intValue();
                return SenderConfigCardsKt.recomposeSecondarySenderConfigCard(this.modifier, this.action, this.offset, this.count, composer4, changed4);
        }
    }

    /**
     * Takes modifier before action, the reverse of the first constructor, but fills the same
     * fields; kind is stored as given, with no range check.
     */
    public CardActionLambda(ea2 modifier2, Function0 function0, int i, int i6, byte kind) {
        this.kind = kind;
        this.modifier = modifier2;
        this.action = function0;
        this.offset = i;
        this.count = i6;
    }

    public final byte kind;
    public final ea2 modifier;
    public final Function0 action;
    public final int offset;
    public final int count;
}
