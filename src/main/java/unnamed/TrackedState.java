/*
 * Mutable record tied to one SelectionState owner, with a count that starts at 0 and a pending
 * GestureEvent that starts as null.
 */
package unnamed;

public final class TrackedState {
    public final SelectionState owner;
    public int count;
    public GestureEvent pending;

    public TrackedState(SelectionState owner) {
        this.owner = owner;
    }
}
