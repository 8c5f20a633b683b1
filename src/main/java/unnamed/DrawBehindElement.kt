/*
 * Passes its onDraw function into a DrawBehindNode, setting it when the node is created and again
 * on each update.
 */
package unnamed

internal class DrawBehindElement(val onDraw: Function1<*, *>) : ModifierElement2<DrawBehindNode>() {

    override fun create(): DrawBehindNode {
        val node = DrawBehindNode()
        node.onDraw = onDraw
        return node
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawBehindElement) return false
        // Functions are compared by identity, so an equal but different function object makes the
        // element count as changed.
        return this.onDraw === other.onDraw
    }

    override fun hashCode(): Int {
        return onDraw.hashCode()
    }

    override fun inspectableProperties(info: InspectionInfo) {
        info.name = "drawBehind"
        info.properties.record(onDraw, "onDraw")
    }

    override fun update(node: DrawBehindNode) {
        node.onDraw = onDraw
    }
}
