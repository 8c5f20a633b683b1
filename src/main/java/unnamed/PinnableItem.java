/*
 * Reference-counted pin on an item. The first pin adds the item to owner.c and pins the parent
 * read from parentRef, recursing up the chain. The last release calls detach, which removes the
 * item and releases the parent pin in turn. pinCount counts the outstanding pins.
 */
package unnamed;

public final class PinnableItem {
    public final Object payload;
    public final ft1 owner;
    public int slotIndex;
    public PinnableItem pinnedParent;
    public boolean disposed;
    public int pinCount;
    public final au2 parentRef;

    public PinnableItem(Object payload, ft1 owner) {
        this.payload = payload;
        this.owner = owner;
        // The slot index starts at -1.
        this.slotIndex = -1;
        au2 state = vi5.h(null);
        this.parentRef = state;
    }

    public final PinnableItem pin() {
        if (disposed) {
            bj1.c("Pin should not be called on an already disposed item ");
        }
        if (pinCount == 0) {
            owner.c.add(this);
            PinnableItem current = (PinnableItem) parentRef.getValue();
            // The parent is pinned once per zero-to-one transition, so pinning a child three times
            // still holds a single pin on its parent.
            pinnedParent = current != null ? current.pin() : null;
        }
        pinCount++;
        return this;
    }

    public final void release() {
        if (disposed) {
            // Releasing a disposed item does nothing.
            return;
        }
        if (pinCount <= 0) {
            bj1.c("Release should only be called once");
        }
        int pinCountI = pinCount - 1;
        pinCount = pinCountI;
        if (pinCountI == 0) {
            detach();
        }
    }

    public final void detach() {
        owner.c.remove(this);
        PinnableItem parent = pinnedParent;
        if (parent != null) {
            parent.release();
        }
        // Clearing the parent makes a later pin read parentRef again instead of reusing a stale
        // parent.
        pinnedParent = null;
    }
}
