/*
 * A one-argument function that casts its argument to Receiver and applies up to two actions to it:
 * the first as leading and the second as trailing, each only when its own flag is set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConditionalApplier implements Function1 {
    public final Action firstAction;
    public final boolean applyFirst;
    public final Action secondAction;
    public final boolean applySecond;

    public ConditionalApplier(boolean applyFirst, Action firstAction, boolean applySecond, Action secondAction) {
        this.applyFirst = applyFirst;
        this.firstAction = firstAction;
        this.applySecond = applySecond;
        this.secondAction = secondAction;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Receiver receiver = (Receiver) obj;
        if (this.applyFirst) {
            receiver.applyLeading(this.firstAction);
        }
        if (this.applySecond) {
            receiver.applyTrailing(this.secondAction);
        }
        // With both flags false the receiver is left untouched, and Unit is returned either way.
        return Unit.INSTANCE;
    }
}
