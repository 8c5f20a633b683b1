/*
 * Modifier element that returns its root's existing node from create instead of building a new
 * one, and only checks the node's type on update. Equality is by identity, so two elements for the
 * same root are unequal, while hashCode follows the root's node.
 */
package unnamed

class RootFocusTargetElement(val root: Root) : ModifierElement2() {

    override fun create(): ModifierNode = root.node

    override fun update(node: ModifierNode) {
        // Only checks that the node has the expected type.
        node as FocusNode
    }

    override fun inspectableProperties(info: InspectorData) {
        info.name = "RootFocusTarget"
    }

    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = root.node.hashCode()
}
