/*
 * Captures the arguments of one of two composable calls so they can be replayed later as a
 * Function2 of a composer and a changed int. Kind 0, from the first constructor, replays p55.a;
 * kind 1, from the second constructor, replays hy1.f. The Object fields are shared by both shapes,
 * so each field holds different types per kind, and invoke casts them back in the order its
 * constructor filled them.
 */
package unnamed;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentLambda5 implements Function2 {
    public ContentLambda5(ya1 ya, ea2 modifier2, vr1 vr, as2 padding, kn kn1, in in1, kk0 kk,
            boolean z, gq2 gq, tk0 tk, Function1 function1, int i6,
            int flags) {
        this.kind = (byte) 0;
        this.content = ya;
        this.modifier = modifier2;
        this.header = vr;
        this.scope = padding;
        this.footer = kn1;
        this.first = in1;
        this.second = kk;
        this.enabled = z;
        this.third = gq;
        this.fourth = tk;
        this.callback = function1;
        this.count = i6;
        // Stored as a short, so only the low 16 bits survive: flags 0x10001 is replayed as 1, and
        // a value with bit 15 set comes back negative.
        this.flags = (short) flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                pd0 composer = (pd0) obj;
                ((Integer) obj2).intValue();
                // The changed argument is unboxed only so that a non-Integer fails the cast; its
                // value is ignored. Instead, count with bit 0 set goes through cr5.d, so count 6
                // becomes 7 before the call.
                int c6 = cr5.d(this.count | 1);
                p55.a((ya1) this.content, this.modifier, (vr1) this.header, this.scope, (kn) this.footer, (in) this.first,
                        (kk0) this.second, this.enabled, (gq2) this.third, (tk0) this.fourth, (Function1) this.callback, composer, c6,
                        this.flags);
                return Unit.INSTANCE;
            default:
                pd0 composer2 = (pd0) obj;
                ((Integer) obj2).intValue();
                int c62 = cr5.d(this.count | 1);
                hy1.f(this.modifier, this.enabled, (Function2) this.content, (Function2) this.header, (Function2) this.footer, (c5) this.first,
                        (iy1) this.second, (ux1) this.third, (wx1) this.fourth, this.scope, (Function2) this.callback,
                        composer2, c62, this.flags);
                return Unit.INSTANCE;
        }
    }

    public ContentLambda5(ea2 modifier, boolean z, Function2 content, Function2 function2, Function2 footer, c5 c5Var, iy1 iy1Var, ux1 ux1Var, wx1 wx1Var,
            as2 padding, Function2 function0, int i6, int flags) {
        this.kind = (byte) 1;
        this.modifier = modifier;
        this.enabled = z;
        this.content = content;
        this.header = function2;
        this.footer = footer;
        this.first = c5Var;
        this.second = iy1Var;
        this.third = ux1Var;
        this.fourth = wx1Var;
        this.scope = padding;
        this.callback = function0;
        this.count = i6;
        this.flags = (short) flags;
    }

    public final byte kind;
    public final Object content;
    public final Object header;
    public final ea2 modifier;
    public final as2 scope;
    public final Object footer;
    public final Object first;
    public final Object second;
    public final boolean enabled;
    public final Object third;
    public final Object fourth;
    /**
     * Holds a Function1 for kind 0 and a Function2 for kind 1.
     */
    public final Function callback;
    public final int count;
    public final short flags;
}
