/*
 * Wraps one of two dialog-rendering calls as a two-argument function that takes a composer and an
 * integer, with the kind byte fixed by whichever constructor was used. The first constructor sets
 * kind 0 and stores dialog state and content. The second sets kind 1 and stores text and a view
 * model in the same payload and target fields, so invoke casts those fields back according to
 * kind.
 */
package unnamed;

import io.github.dalbetor.relay.ui.sender.SenderForwardFilterDialogKt;
import io.github.dalbetor.relay.ui.sender.SenderViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FilterDialogFunction implements Function2 {
    public final byte kind;
    public final Object target;
    public final Object payload;
    public final long ruleId;
    public final Function0 onDismiss;
    public final int flags;

    public FilterDialogFunction(Function0 onDismiss, long ruleId, DialogState state, DialogContent content, int flags) {
        kind = 0;
        this.onDismiss = onDismiss;
        this.ruleId = ruleId;
        this.payload = state;
        this.target = content;
        this.flags = flags;
    }

    public FilterDialogFunction(long ruleId, String text, Function0 onDismiss, SenderViewModel viewModel, int flags) {
        kind = 1;
        this.ruleId = ruleId;
        this.payload = text;
        this.onDismiss = onDismiss;
        this.target = viewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        byte kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 0: {
                DialogState state = (DialogState) payload;
                DialogContent content = (DialogContent) target;
                pd0 composer = (pd0) arg1;
                ((Integer) arg2).getClass();
                // Sets the lowest bit of the stored flags before passing them through the adjust
                // helper; for example, flags 4 become 5 before adjustment.
                int mixed = ChangedFlagUtils.adjust(flags | 1);
                DialogComposables.render(onDismiss, ruleId, state, content, composer, mixed);
                return Unit.INSTANCE;
            }
            default: {
                String text = (String) payload;
                SenderViewModel model = (SenderViewModel) target;
                pd0 composer = (pd0) arg1;
                // Unboxing throws if the second argument is null; here the value is passed on,
                // whereas the kind 0 branch discards it.
                int intValue = (Integer) arg2;
                return SenderForwardFilterDialogKt.i(ruleId, text, onDismiss, model, flags, composer, intValue);
            }
        }
    }
}
