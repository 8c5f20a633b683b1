/*
 * Dismiss callback whose onDismiss only calls getClass on its owner, so a null owner throws
 * NullPointerException.
 */
package unnamed;

public final class ClosingCallback implements DismissCallback {
    public final CloseTarget owner;

    public ClosingCallback(CloseTarget owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        this.owner.getClass();
    }
}
