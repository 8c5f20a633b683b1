/*
 * Routes one stored MobileEntitlementBusyAction to one of four MobileEntitlementContentKt
 * functions through a single Function3, picked by the kind byte fixed at construction. invoke
 * casts the receiver to nd3, casts the composer to pd0, and unboxes changed.
 */
package unnamed;

import io.github.dalbetor.uikit.entitlement.MobileEntitlementBusyAction;
import io.github.dalbetor.uikit.entitlement.MobileEntitlementContentKt;

import kotlin.jvm.functions.Function3;

public final class MobileEntitlementLambda implements Function3 {
    public final byte kind;
    public final MobileEntitlementBusyAction action;

    public MobileEntitlementLambda(MobileEntitlementBusyAction action, byte b) {
        this.kind = b;
        this.action = action;
    }

    @Override
    public final Object invoke(Object receiver, Object composer, Object changed) {
        // Only 0, 1 and 2 have their own cases. Every other byte value, negatives included,
        // reaches fourthBusyActionContent. A null changed throws NullPointerException at intValue.
        switch (this.kind) {
            case 0:
                return MobileEntitlementContentKt.firstBusyActionContent(this.action, (nd3) receiver, (pd0) composer, ((Integer) changed).intValue());
            case 1:
                return MobileEntitlementContentKt.secondBusyActionContent(this.action, (nd3) receiver, (pd0) composer, ((Integer) changed).intValue());
            case 2:
                return MobileEntitlementContentKt.thirdBusyActionContent(this.action, (nd3) receiver, (pd0) composer, ((Integer) changed).intValue());
            default:
                return MobileEntitlementContentKt.fourthBusyActionContent(this.action, (nd3) receiver, (pd0) composer, ((Integer) changed).intValue());
        }
    }
}
