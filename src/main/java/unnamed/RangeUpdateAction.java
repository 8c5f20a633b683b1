/*
 * Binds an owner, a source and a from/to pair so that each invoke calls owner.h with them plus the
 * Integer argument, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class RangeUpdateAction implements Function1 {
    public final bc2 owner;
    public final s10 source;
    public final int from;
    public final int to;

    public RangeUpdateAction(bc2 owner, s10 source, int from, int to) {
        this.owner = owner;
        this.source = source;
        this.from = from;
        this.to = to;
    }

    @Override
    public final Object invoke(Object obj) {
        owner.h(source, from, to, ((Integer)obj).intValue());
        return Unit.INSTANCE;
    }
}
