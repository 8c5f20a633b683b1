package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Captures the thirteen arguments and two flag words of a target.n call. This lets the call be
 * replayed as a Function2 taking a composer and an Integer.
 */
public final class BoundFunction2
implements Function2 {
    public final xb0 target;
    public final Object stateA;
    public final Object stateB;
    public final Object stateC;
    public final Object stateD;
    public final Object stateE;
    public final Object stateF;
    public final Object stateG;
    public final Object stateH;
    public final Object stateI;
    public final Object stateJ;
    public final Object stateK;
    public final Object stateL;
    public final Object stateM;
    public final int flagsA;
    public final int flagsB;

    public BoundFunction2(xb0 target, Object stateA, Object stateB, Object stateC, Object stateD, Object stateE, Object stateF, Object stateG, Object stateH, Object stateI, Object stateJ, Object stateK, Object stateL, Object stateM, int flagsA, int flagsB) {
        this.target = target;
        this.stateA = stateA;
        this.stateB = stateB;
        this.stateC = stateC;
        this.stateD = stateD;
        this.stateE = stateE;
        this.stateF = stateF;
        this.stateG = stateG;
        this.stateH = stateH;
        this.stateI = stateI;
        this.stateJ = stateJ;
        this.stateK = stateK;
        this.stateL = stateL;
        this.stateM = stateM;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public Object invoke(Object object, Object object2) {
        pd0 composer = (pd0) object;
        ((Integer) object2).getClass();
        // flagsA passes through cr5.d and then gets bit 0 set. flagsB passes through cr5.d alone.
        int n = cr5.d(this.flagsA) | 1;
        int n2 = cr5.d(this.flagsB);
        this.target.n(this.stateA, this.stateB, this.stateC, this.stateD, this.stateE, this.stateF, this.stateG, this.stateH, this.stateI, this.stateJ, this.stateK, this.stateL, this.stateM, composer, n, n2);
        return Unit.INSTANCE;
    }
}
