/*
 * Node that delegates to a node built from NodeLambda case 7. Each PlacementInfo it receives is
 * stored in a MutableState, which starts out null.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class ObservableStateHolder extends DelegatingNode implements NodeTrait, PlacementObserver {
    public Function2 content;
    public final MutableState state;

    public ObservableStateHolder(final Function2 content) {
        this.content = content;
        this.state = new MutableState(null, ComponentRenderer.DEFAULT_POLICY);
        this.delegate(NodeFactory.create(new NodeLambda(this, (byte) 7)));
    }

    @Override
    public final void updateState(final PlacementInfo info) {
        // Each call replaces the previous value, so the state holds only the most recent
        // placement.
        this.state.setValue(info);
    }
}
