/*
 * Zero-argument action bound to a node. Kinds 0 and 1 read a value from the node through
 * NodeLocals.readLocal and cast it; any other kind asks the owner node to request an update with
 * false and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ServiceLookupAction implements Function0 {
    public final byte kind;
    public final LocalAwareNode host;

    public ServiceLookupAction(LocalAwareNode host, byte kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object invoke() {
        byte kind = this.kind;
        LocalAwareNode host = this.host;
        switch (kind) {
            case 0:
                return (PullRefreshController) NodeLocals.readLocal(host, ProgressIndicators.defaultStyle);
            case 1:
                return (ScrollEffectProvider) NodeLocals.readLocal(host, ScrollEffectLocals.current);
            default:
                DelegatableNodeHelper.requireOwnerNode(host).requestUpdate(false);
                return Unit.INSTANCE;
        }
    }
}
