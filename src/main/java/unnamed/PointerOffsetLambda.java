/*
 * Kind 0 returns the rl2 read from owner.y and ignores its om0 argument. Other kinds convert an
 * xp0 size with the owner's om0 and store the packed result in owner.x.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PointerOffsetLambda implements Function1 {
    public final byte kind;
    public final j74 owner;

    public PointerOffsetLambda(j74 owner, byte b) {
        this.kind = b;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                om0 density = (om0) obj;
                return (rl2) this.owner.y.e();
            default:
                xp0 size = (xp0) obj;
                om0 densityScope = (om0) kj5.b(this.owner, he0.d);
                // The first converted value goes in the high 32 bits. The second is masked into
                // the low 32 bits so a negative value cannot sign-extend; 3 and -1 give
                // 0x00000003FFFFFFFF.
                long packed = (long) densityScope.T0(xp0.b(size.a)) << 32 | densityScope.T0(xp0.a(size.a)) & 0xffffffffL;
                this.owner.x.setValue(new vk1(packed));
                return Unit.INSTANCE;
        }
    }
}
