/*
 * Runs one of two deferred actions on a ck2 owner, chosen by kind.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DeferredAction implements Function0 {
    public final byte kind;
    public final ck2 owner;

    public DeferredAction(ck2 ck2Var, byte b) {
        this.kind = b;
        this.owner = ck2Var;
    }

    @Override
    public final Object invoke() {
        byte b = this.kind;
        ck2 ck2Var = this.owner;
        switch (b) {
            case 0:
                CanvasOps canvasOps = ck2Var.h0;
                // getClass() throws NullPointerException on a null h0 before B1 is reached.
                canvasOps.getClass();
                ck2Var.B1(canvasOps, ck2Var.g0);
                return Unit.INSTANCE;
            default:
                // Any nonzero kind calls P1 on the owner's O, and does nothing when O is null.
                ck2 ck2Var2 = ck2Var.O;
                if (ck2Var2 != null) {
                    ck2Var2.P1();
                }
                return Unit.INSTANCE;
        }
    }
}
