/*
 * Wraps a child node with its parent holder, passing both straight to the superclass.
 */
package unnamed;

public final class ChildWrapper extends NodeHolderAlt {
    public ChildWrapper(ParentNode child, NodeHolderAlt parent) {
        super(child, parent);
    }
}
