/*
 * A modifier node that keeps in attached whether it is between onAttach and onDetach, and prints
 * itself as <tail>.
 */
package unnamed;

public final class AttachTrackingTail extends ModifierNode {
    public boolean attached;

    @Override
    public final String toString() {
        return "<tail>";
    }

    @Override
    public final void onAttach() {
        this.attached = true;
    }

    @Override
    public final void onDetach() {
        this.attached = false;
    }
}
