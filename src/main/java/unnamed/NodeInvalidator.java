/*
 * Keeps dirty and invalid node sets for a root and schedules an invalidateNodes pass on the
 * owner's frame queue.
 */
package unnamed;

public final class NodeInvalidator {
    public final Root root;
    public final Owner owner;
    public final NodeSet dirtyNodes;
    public final NodeSet invalidNodes;
    public boolean invalidated;

    public NodeInvalidator(Root root, Owner owner) {
        this.root = root;
        this.owner = owner;
        NodeSet defaultSet = ConstantsHolder2.defaultSet; // statik sinif başlatma yan etkisi
        this.dirtyNodes = new NodeSet();
        this.invalidNodes = new NodeSet();
    }

    public final void scheduleInvalidate() {
        // While the invalidated flag stays true, repeat calls do nothing. The contains check keeps
        // the queue from holding the reference twice.
        if (!this.invalidated) {
            InvalidateNodesRef invalidateNodesRef = new InvalidateNodesRef(0, this, NodeInvalidator.class, "invalidateNodes", "invalidateNodes()V", 0, (byte) 3);
            FrameQueue frameQueue = this.owner.frameQueue;
            if (!frameQueue.contains(invalidateNodesRef)) {
                frameQueue.add(invalidateNodesRef);
            }
            this.invalidated = true;
        }
    }
}
