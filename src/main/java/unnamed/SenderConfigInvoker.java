/*
 * Adapts a captured set of SenderConfigScreen arguments to a Function2 called with a Composer and
 * an Integer of flags. invoke casts the two arguments and forwards them, along with the stored
 * long, int, three handlers, view model and the changed and defaults words, to one of two
 * SenderConfigScreenKt lambda functions chosen by variant.
 */
package unnamed;

import io.github.dalbetor.relay.ui.sender.SenderConfigScreenKt;
import io.github.dalbetor.relay.ui.sender.SenderViewModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SenderConfigInvoker implements Function2 {
    /**
     * Variant 0 selects SenderConfigScreen$lambda$12, and every other byte selects
     * SenderConfigScreen$lambda$13.
     */
    public final byte variant;
    public final long longValue;
    public final int intValue;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function1 thirdHandler;
    public final SenderViewModel viewModel;
    public final int changed;
    public final int defaults;

    /**
     * Stores the arguments as given; the trailing byte only picks which target invoke calls.
     */
    public SenderConfigInvoker(long j, int i, Function1 function1, Function1 function12, Function1 function13,
            SenderViewModel senderViewModel, int i2, int i3, byte b) {
        this.variant = b;
        this.longValue = j;
        this.intValue = i;
        this.firstHandler = function1;
        this.secondHandler = function12;
        this.thirdHandler = function13;
        this.viewModel = senderViewModel;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                return SenderConfigScreenKt.SenderConfigScreen$lambda$12(this.longValue, this.intValue,
                        this.firstHandler, this.secondHandler, this.thirdHandler, this.viewModel, this.changed,
                        this.defaults, composer, flags);
            }
            default: {
                Composer composer = (Composer) obj;
                int flags = (Integer) obj2;
                return SenderConfigScreenKt.SenderConfigScreen$lambda$13(this.longValue, this.intValue,
                        this.firstHandler, this.secondHandler, this.thirdHandler, this.viewModel, this.changed,
                        this.defaults, composer, flags);
            }
        }
    }
}
