/*
 * Stores the arguments of one of two deferred calls in a Function2 and runs that call when it is
 * given a composer and change flags. Kind 0 forwards to CodeRecordScreenKt.codeRecordContent and
 * kind 1 forwards to pl5.f. Each constructor sets kind and fills the shared slot fields, so the
 * same slot holds different types for each kind. invoke must cast every slot to match the
 * constructor that ran. The composer is cast to pd0 in both branches.
 */
package unnamed;

import android.content.Context;

import io.github.dalbetor.relay.ui.record.CodeRecordScreenKt;
import io.github.dalbetor.smscode.db.entity.SmsMsg;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class CodeRecordLambda2 implements Function2 {
    /**
     * Set only to 0 or 1 by the two constructors; any non-zero value takes the pl5.f branch in
     * invoke.
     */
    public final byte kind;
    /**
     * Slots V to K are shared. Kind 0 keeps Strings plus a Context, Function3, SmsMsg, two pf
     * values and three Function0s. Kind 1 keeps a Function2, a CharSequence, xb0 lambdas, an lm5,
     * three l64 values and an as2.
     */
    public final Object slotV;
    public final CharSequence slotW;
    public final Object slotX;
    public final Object slotY;
    public final Object slotZ;
    public final Object slotB;
    public final Object slotC;
    public final Object slotD;
    public final boolean flag;
    public final Object slotE;
    public final Object slotF;
    public final Object slotG;
    public final Object slotH;
    public final Function slotI;
    public final Function slotJ;
    public final Object slotK;
    public final int firstBits;
    public final int secondBits;

    @Override
    public final Object invoke(Object composer, Object changed) {
        int mixBits;
        int mixBits2;
        switch (this.kind) {
            case 0:
                // The stored values go back in codeRecordContent's parameter order, not field
                // order, and changed is unboxed as the final int; a null changed throws
                // NullPointerException.
                return CodeRecordScreenKt.codeRecordContent(this.flag, this.firstBits, (String) this.slotV, (String) this.slotW, (Context) this.slotD, (Function3) this.slotE, (String) this.slotX, (SmsMsg) this.slotF, (String) this.slotY, (String) this.slotZ, (pf) this.slotG, (String) this.slotB, (String) this.slotC, (pf) this.slotH, (Function0) this.slotI, (Function0) this.slotJ, (Function0) this.slotK, this.secondBits, (pd0) composer, (int) (Integer) changed);
            default:
                Function2 function2 = (Function2) this.slotV;
                xb0 lambdaX = (xb0) this.slotX;
                xb0 lambdaY = (xb0) this.slotY;
                xb0 lambdaZ = (xb0) this.slotZ;
                xb0 lambdaB = (xb0) this.slotB;
                xb0 lambdaC = (xb0) this.slotC;
                xb0 lambdaD = (xb0) this.slotD;
                lm5 valueE = (lm5) this.slotE;
                l64 valueF = (l64) this.slotF;
                l64 valueG = (l64) this.slotG;
                l64 valueH = (l64) this.slotH;
                xb0 lambdaI = (xb0) this.slotI;
                xb0 lambdaJ = (xb0) this.slotJ;
                as2 valueK = (as2) this.slotK;
                pd0 composerValue = (pd0) composer;
                ((Integer) changed).getClass();
                // Bit 0 of firstBits is forced on before cr5.d, so 6 becomes 7 while 7 stays 7.
                // secondBits reaches cr5.d unchanged.
                mixBits = cr5.d(this.firstBits | 1);
                mixBits2 = cr5.d(this.secondBits);
                pl5.f(function2, this.slotW, lambdaX, lambdaY, lambdaZ, lambdaB, lambdaC, lambdaD, this.flag, valueE, valueF, valueG, valueH, lambdaI, lambdaJ, valueK, composerValue, mixBits, mixBits2);
                return Unit.INSTANCE;
        }
    }

    /**
     * Kind 0 constructor; the Context goes into slotD and the SmsMsg into slotF.
     */
    public CodeRecordLambda2(boolean flag, int firstBits, String slotV, String slotW, Context context, Function3 slotE, String slotX, SmsMsg msg, String slotY, String slotZ, pf slotG, String slotB, String slotC, pf slotH, Function0 slotI, Function0 slotJ, Function0 slotK, int secondBits) {
        this.kind = (byte) 0;
        this.flag = flag;
        this.firstBits = firstBits;
        this.slotV = slotV;
        this.slotW = slotW;
        this.slotD = context;
        this.slotE = slotE;
        this.slotX = slotX;
        this.slotF = msg;
        this.slotY = slotY;
        this.slotZ = slotZ;
        this.slotG = slotG;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotH = slotH;
        this.slotI = slotI;
        this.slotJ = slotJ;
        this.slotK = slotK;
        this.secondBits = secondBits;
    }

    /**
     * Kind 1 constructor; slotW is later passed to pl5.f uncast as its second argument.
     */
    public CodeRecordLambda2(Function2 function2, CharSequence slotW, xb0 slotX, xb0 slotY, xb0 slotZ, xb0 slotB, xb0 slotC, xb0 slotD, boolean flag, lm5 slotE, l64 slotF, l64 slotG, l64 slotH, xb0 slotI, xb0 slotJ, as2 slotK, int firstBits, int secondBits) {
        this.kind = (byte) 1;
        this.slotV = function2;
        this.slotW = slotW;
        this.slotX = slotX;
        this.slotY = slotY;
        this.slotZ = slotZ;
        this.slotB = slotB;
        this.slotC = slotC;
        this.slotD = slotD;
        this.flag = flag;
        this.slotE = slotE;
        this.slotF = slotF;
        this.slotG = slotG;
        this.slotH = slotH;
        this.slotI = slotI;
        this.slotJ = slotJ;
        this.slotK = slotK;
        this.firstBits = firstBits;
        this.secondBits = secondBits;
    }
}
