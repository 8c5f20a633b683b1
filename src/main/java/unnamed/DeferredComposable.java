/*
 * Holds the arguments of one of two deferred composable calls in shared untyped fields and replays
 * that call when invoked with a composer and change flags. The constructor that was used sets
 * kind, and invoke casts each field back to the type that constructor stored there, so a field's
 * meaning depends on kind.
 */
package unnamed;

import io.github.dalbetor.relay.ui.record.BlacklistHitListScreenKt;

import java.text.SimpleDateFormat;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DeferredComposable implements Function2 {
    public final Object first;
    public final float floatValue;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * Typed as Function because it stores a Function1 for kind 0 and an xb0 slot for kind 1.
     */
    public final Function fifth;
    public final Object sixth;
    public final Object seventh;
    public final byte kind;

    public DeferredComposable(wr2 scope, float amount, lu1 listState, rx3 host, SimpleDateFormat format, Function1 action, be2 firstCell, be2 secondCell) {
        this.kind = 0;
        this.first = scope;
        this.floatValue = amount;
        this.second = listState;
        this.third = host;
        this.fourth = format;
        this.fifth = action;
        this.sixth = firstCell;
        this.seventh = secondCell;
    }

    public DeferredComposable(ea2 modifier, c5 state, float amount, xb0 slot1, xb0 slot2, xb0 slot3, xb0 slot4, xb0 slot5, int flags) {
        this.kind = 1;
        this.first = modifier;
        this.second = state;
        this.floatValue = amount;
        this.third = slot1;
        this.fourth = slot2;
        this.fifth = slot3;
        this.sixth = slot4;
        this.seventh = slot5;
    }

    /**
     * Kind 0 passes changedArg through as an Integer and returns the callee's result. Kind 1
     * ignores changedArg, derives its flags from a fixed constant through cr5.d and returns Unit.
     */
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                return BlacklistHitListScreenKt.hitListContent((wr2) this.first, this.floatValue, (lu1) this.second, (rx3) this.third, (SimpleDateFormat) this.fourth, (Function1) this.fifth, (be2) this.sixth, (be2) this.seventh, (pd0) composerArg, (Integer) changedArg);
            }
            default: {
                pd0 $composer = (pd0) composerArg;
                int $changed = cr5.d(14380033);
                hy1.d((ea2) this.first, (c5) this.second, this.floatValue, (xb0) this.third, (xb0) this.fourth, (xb0) this.fifth, (xb0) this.sixth, (xb0) this.seventh, $composer, $changed);
                return Unit.INSTANCE;
            }
        }
    }
}
