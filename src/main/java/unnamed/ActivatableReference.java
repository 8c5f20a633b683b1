/*
 * Tracks whether one participant is active and keeps a shared counter of active participants,
 * telling the counter when the total leaves or returns to zero. Each setActive call that changes
 * state moves the count by one, and each activation is then registered with the counter.
 */
package unnamed;

public abstract class ActivatableReference {
    public boolean active;
    public final ReferenceCounter counter;
    public final ActivationListener owner;
    public int slot;

    public ActivatableReference(ReferenceCounter counter, ActivationListener owner) {
        this.counter = counter;
        slot = -1;
        this.owner = owner;
    }

    public boolean isEnabled() {
        return true;
    }

    public void onReset() {
    }

    /**
     * A call with the current state does nothing, so repeated calls never count twice.
     */
    public final void setActive(boolean isActive) {
        if (isActive != active) {
            active = isActive;
            int i = isActive ? 1 : -1;
            int oldCount = counter.count;
            counter.count += i;
            // Callbacks may call setActive again; those nested calls only adjust the count, and
            // this outer loop sees the change. Example: a count going from 0 to 1 fires
            // onFirstActivate once, while 1 to 2 fires nothing.
            if (!counter.notifying) {
                counter.notifying = true;
                try {
                    // Keep reporting transitions until the count stops changing.
                    int cnt = oldCount;
                    while (true) {
                        int newCount = counter.count;
                        if (cnt == newCount) {
                            break;
                        }
                        boolean becameInactive = cnt > 0 && newCount == 0;
                        boolean becameActive = cnt == 0 && newCount > 0;
                        if (becameActive) {
                            counter.onFirstActivate();
                        } else if (becameInactive) {
                            counter.onLastDeactivate();
                        }
                        cnt = newCount;
                    }
                } finally {
                    counter.notifying = false;
                }
            }
            if (active) {
                counter.register(this);
            }
        }
    }

    public boolean matches(Selector reference) {
        return false;
    }
}
