/*
 * Mutable layout data for one owner; packedBounds starts from ConstraintsFactory.b(0, 0, 0, 0,
 * 15), scale at zero and anchor null.
 */
package unnamed;

public final class LayoutState {
    public float scale;
    public ChannelPair anchor;
    public final ComposeContentLambda owner;
    public long packedBounds;

    public LayoutState(final ComposeContentLambda owner) {
        this.owner = owner;
        this.packedBounds = ConstraintsFactory.b(0, 0, 0, 0, 15);
    }
}
