/*
 * Replays one j23.d call as a two-argument function: invoke casts the first argument to pd0,
 * requires an Integer second argument, and passes the stored values with a flag word mixed from
 * flags with bit 0 set.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeParamsLambda implements Function2 {

    public final Modifier2 state;
    public final long id;
    public final long timestamp;
    public final boolean enabled;
    public final float scale;
    public final int flags;

    /**
     * enabled arrives as an int and becomes true for any non-zero value; invoke turns it back into
     * 1 or 0, so 5 is passed on as 1.
     */
    public ComposeParamsLambda(Modifier2 state, long id, long timestamp, int enabled, float scale, int flags) {
        this.state = state;
        this.id = id;
        this.timestamp = timestamp;
        this.enabled = enabled != 0;
        this.scale = scale;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        pd0 composer = (pd0) p1;
        ((Integer) p2).getClass();
        int flags = WorkDatabaseUtils.mixBits(this.flags | 1);
        j23.d(this.state, this.id, this.timestamp, this.enabled ? 1 : 0, this.scale, composer, flags);
        return Unit.INSTANCE;
    }
}
