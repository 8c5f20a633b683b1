/*
 * Captures every argument of one dj0.e call so that the call can be replayed later. invoke
 * supplies only the composer and rebuilds the two flag words from the stored ones.
 */
package unnamed;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker5 implements Function2 {
    public final ea2 state;
    public final pf owner;
    public final Function1 content;
    public final boolean enabled;
    public final Map values;
    public final ja4 style;
    public final int count;
    public final boolean visible;
    public final int level;
    public final l41 holder;
    public final z02 dispatcher;
    public final Function1 onChange;
    public final int flagsA;
    public final int flagsB;
    public final boolean hasLabel;

    public ContentInvoker5(ea2 state, pf owner, Function1 content, boolean enabled, Map values, ja4 style, int count, boolean visible, int level, int hasLabel, l41 holder, z02 dispatcher, Function1 onChange, int flagsA, int flagsB) {
        this.state = state;
        this.owner = owner;
        this.content = content;
        this.enabled = enabled;
        this.values = values;
        this.style = style;
        this.count = count;
        this.visible = visible;
        this.level = level;
        // The int argument is kept as a boolean and turned back into 1 or 0 in invoke, so any
        // nonzero value such as 5 is replayed as 1.
        this.hasLabel = hasLabel != 0;
        this.holder = holder;
        this.dispatcher = dispatcher;
        this.onChange = onChange;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * changedArg is not read. Bit 0 is forced on in flagsA before cr5.d, while flagsB passes
     * through cr5.d unchanged; for example, flagsA 6 is sent as 7.
     */
    public final Object invoke(Object composerArg, Object changedArg) {
        pd0 $composer = (pd0) composerArg;
        int $changed = cr5.d(this.flagsA | 1);
        int $changed1 = cr5.d(this.flagsB);
        dj0.e(this.state, this.owner, this.content, this.enabled, this.values, this.style, this.count, this.visible, this.level, this.hasLabel ? 1 : 0, this.holder, this.dispatcher, this.onChange, $composer, $changed, $changed1);
        return Unit.INSTANCE;
    }
}
