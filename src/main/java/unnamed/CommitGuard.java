/*
 * Pops owner state on request from a HostManager, passing the stored depth and a fixed 1 to
 * popState. With a primary child present and a negative depth, the child's manager gets first
 * chance to pop immediately.
 */
package unnamed;

import java.util.ArrayList;

public final class CommitGuard
implements PendingOpSource {
    public final HostManager owner;
    public final int depth;

    public CommitGuard(HostManager hostManager, int n) {
        this.owner = hostManager;
        this.depth = n;
    }

    @Override
    public final boolean collectOps(ArrayList arrayList, ArrayList arrayList2) {
        ManagedChild child = this.owner.primaryChild;
        if (child != null) {
            int n = this.depth;
            // A negative depth counts only when a primary child exists; if that child's manager
            // pops at once, nothing in the owner is popped and false is returned.
            if (n < 0 && child.getChildManager().popImmediate()) {
                return false;
            }
        }
        return this.owner.popState(arrayList, arrayList2, this.depth, 1);
    }
}
