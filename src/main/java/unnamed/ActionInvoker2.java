/*
 * Holds every argument for one ColorPanelRunner.a call and replays it as a two-argument function.
 * invoke takes the pd0 from its first argument, requires the second to be an Integer, and forwards
 * the nine stored values with a derived flag word.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker2 implements Function2 {

    public final ComposableLambda3 owner;
    public final Modifier2 context;
    public final Function2 first;
    public final Function2 second;
    public final LayoutScope colors;
    public final long offsetA;
    public final long offsetB;
    public final long offsetC;
    public final long offsetD;
    public final long offsetE;

    public ActionInvoker2(ComposableLambda3 owner, Modifier2 context, Function2 first, Function2 second, LayoutScope colors, long offsetA, long offsetB, long offsetC, long offsetD, long offsetE, int flags) {
        this.owner = owner;
        this.context = context;
        this.first = first;
        this.second = second;
        this.colors = colors;
        this.offsetA = offsetA;
        this.offsetB = offsetB;
        this.offsetC = offsetC;
        this.offsetD = offsetD;
        this.offsetE = offsetE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The Integer argument is cast and dereferenced so that a null or wrong-typed value fails
        // at once, but its value is not used afterwards.
        pd0 composer = (pd0) p1;
        ((Integer) p2).getClass();
        // The flag word does not depend on any stored field or argument: it is always mixBits of
        // 7.
        int flags = WorkDatabaseUtils.mixBits(7);
        ColorPanelRunner.a(this.owner, this.context, this.first, this.second, this.colors, this.offsetA, this.offsetB, this.offsetC,
                this.offsetD, this.offsetE, composer, flags);
        return Unit.INSTANCE;
    }
}
