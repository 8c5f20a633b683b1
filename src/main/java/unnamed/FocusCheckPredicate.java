/*
 * A one-argument predicate used during focus searching. If the current target is not the container
 * owner's active focus target, it answers true at once; otherwise it runs a search from the
 * container in the stored direction and reports the outcome. The mode byte picks the search:
 * nonzero treats the qualifier as FocusBounds and uses RectFocusSearch, while zero treats it as
 * another FocusTarget and uses LinearFocusSearch.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FocusCheckPredicate implements Function1 {
    public final Object backingQualifier;
    public final FocusTarget container;
    public final FocusTarget current;
    public final byte direction;
    public final byte mode;
    public final SwitchingLambda switchingLambda;

    /**
     * The int direction is narrowed to a byte, so only its low eight bits are kept.
     */
    public FocusCheckPredicate(FocusTarget current, FocusTarget container, Object qualifier, int direction, SwitchingLambda switchingLambda, byte b) {
        this.mode = b;
        this.current = current;
        this.container = container;
        this.backingQualifier = qualifier;
        this.direction = (byte) direction;
        this.switchingLambda = switchingLambda;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Boolean bool = null;
        byte i = this.mode;
        if (i != 0) {
            FocusBounds bounds = (FocusBounds) this.backingQualifier;
            BoundsScope scope = (BoundsScope) obj;
            FocusTarget active = ((Root) ((Owner) NodeOwners.requireOwner(this.container)).getFocusOwner()).getActiveFocusTarget();
            FocusTarget target = this.current;
            if (target == active) {
                boolean found = RectFocusSearch.search(this.direction, this.switchingLambda, this.container, bounds);
                // A failed search yields null rather than false while the scope still has more
                // content; false is returned only once none remains.
                if (found || !scope.hasMoreContent()) {
                    bool = found;
                }
            } else {
                bool = true;
            }
            return bool;
        }
        FocusTarget other = (FocusTarget) this.backingQualifier;
        BoundsScope scope2 = (BoundsScope) obj;
        FocusTarget target2 = this.current;
        if (target2 == ((Root) ((Owner) NodeOwners.requireOwner(this.container)).getFocusOwner()).getActiveFocusTarget()) {
            boolean found2 = LinearFocusSearch.search(this.container, other, this.direction, this.switchingLambda);
            if (found2 || !scope2.hasMoreContent()) {
                bool = found2;
            }
        } else {
            bool = true;
        }
        return bool;
    }
}
