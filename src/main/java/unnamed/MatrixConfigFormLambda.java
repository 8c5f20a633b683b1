/*
 * Captures the arguments of one of two composable calls and replays them when invoked with a
 * composer and an int. The first constructor (mode 0) stores layout settings and item content for
 * LazyLayoutComposables.lazyLayout. The second (mode 1) stores a MatrixE2eeVerificationState, a
 * flag and nine Function0 callbacks for MatrixConfigFormKt.recomposeVerificationSection. Both
 * constructors reuse the same untyped fields, so each slot means something different per mode, and
 * invoke casts by mode.
 */
package unnamed;

import io.github.dalbetor.relay.sender.MatrixE2eeVerificationState;
import io.github.dalbetor.relay.ui.sender.forms.MatrixConfigFormKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MatrixConfigFormLambda implements Function2 {
    public final byte mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final boolean flag;
    public final Object sixth;
    public final Object seventh;
    public final Object eighth;
    public final Object ninth;
    public final Function callback;
    public final int changed;
    public final int changed1;

    /**
     * This builds the mode 0 variant; callback must be the Function1 item content that lazyLayout
     * receives.
     */
    public MatrixConfigFormLambda(LayoutModifierSpec first, LayoutStateHolder second, LayoutPadding third,
            LayoutArrangement fourth, LayoutAlignment fifth, boolean flag, LayoutFling sixth,
            LayoutScrollSpec seventh, LayoutOverscroll eighth, LayoutSpacing ninth, Function1 callback, int changed,
            int changed1) {
        mode = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.flag = flag;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.callback = callback;
        this.changed = changed;
        this.changed1 = changed1;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (mode) {
            case 0:
                {
                    LayoutModifierSpec modifierSpec = (LayoutModifierSpec) first;
                    LayoutStateHolder stateHolder = (LayoutStateHolder) second;
                    LayoutPadding padding = (LayoutPadding) third;
                    LayoutArrangement arrangement = (LayoutArrangement) fourth;
                    LayoutAlignment alignment = (LayoutAlignment) fifth;
                    LayoutFling fling = (LayoutFling) sixth;
                    LayoutScrollSpec scrollSpec = (LayoutScrollSpec) seventh;
                    LayoutOverscroll overscroll = (LayoutOverscroll) eighth;
                    LayoutSpacing spacing = (LayoutSpacing) ninth;
                    Function1 content = (Function1) callback;
                    ComposerHandle composer = (ComposerHandle) o;
                    ((Integer) o1).getClass();
                    // The cast of the second argument above only fails for a non-Integer or null
                    // value; its number is unused. Only the first flag word gets bit 0 set, so
                    // changed = 6 and changed1 = 2 give update(7) and update(2).
                    int updatedChanged = ChangedFlags.update(changed | 1);
                    int updatedChanged1 = ChangedFlags.update(changed1);
                    LazyLayoutComposables.lazyLayout(modifierSpec, stateHolder, padding, arrangement, alignment, flag,
                            fling, scrollSpec, overscroll, spacing, content, composer, updatedChanged,
                            updatedChanged1);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // In mode 1 the slots second through ninth, plus callback, are cast to
                    // Function0 in field order, which must match the parameter order of the mode 1
                    // constructor.
                    MatrixE2eeVerificationState state = (MatrixE2eeVerificationState) first;
                    ComposerHandle composer = (ComposerHandle) o;
                    int intValue = (Integer) o1;
                    // Unlike mode 0, the raw changed words and the caller's int are passed on
                    // unchanged, and recomposeVerificationSection handles them.
                    return MatrixConfigFormKt.recomposeVerificationSection(state, flag, (Function0) second,
                            (Function0) third, (Function0) fourth, (Function0) fifth, (Function0) sixth,
                            (Function0) seventh, (Function0) eighth, (Function0) ninth, (Function0) callback,
                            changed, changed1, composer, intValue);
                }
        }
    }

    /**
     * Here first holds the state so that invoke can cast it back, and flag keeps its own field.
     */
    public MatrixConfigFormLambda(MatrixE2eeVerificationState state, boolean flag, Function0 second, Function0 third,
            Function0 fourth, Function0 fifth, Function0 sixth, Function0 seventh, Function0 eighth, Function0 ninth,
            Function0 callback, int changed, int changed1) {
        mode = 1;
        this.first = state;
        this.flag = flag;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.callback = callback;
        this.changed = changed;
        this.changed1 = changed1;
    }
}
