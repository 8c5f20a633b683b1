/*
 * Change listener that does nothing on bind and passes events on to its base class; when built
 * with a state, it also asks that state's owner for an update.
 */
package unnamed;

public class BufferedChangeListener extends ChangeListenerBase {

    public BufferedChangeListener() {
    }

    @Override
    public void onBind(ViewHolderState vh) {
    }

    @Override
    public void onEvent(int i, ChangePayload payload) {
        super.onEvent(i, payload);
    }

    public BufferedChangeListener(ViewHolderState vh) {
        super(vh);
        // Runs only after the base constructor has taken the state.
        vh.owner.requestUpdate();
    }
}
