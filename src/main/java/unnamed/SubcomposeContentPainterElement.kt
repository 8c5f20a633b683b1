/*
 * Defines a Modifier element that carries a painter and its drawing settings into a
 * SubcomposeContentPainterNode. create gives a new node all six values, and update copies them
 * onto an existing node, asking for layout or draw work only in the cases it checks. Data class
 * equality lets Compose skip update when no field differs. The inspector and toString always
 * report colorFilter as null, since the element has no such field.
 */
package unnamed

/**
 * 封装原有参数为一个 Modifier Element。
 */
data class SubcomposeContentPainterElement(
    val painter: Painter,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
    val clipToBounds: Boolean,
    val contentDescription: String?
) : ModifierNodeElement<SubcomposeContentPainterNode>() {

    override fun create(): SubcomposeContentPainterNode = SubcomposeContentPainterNode().also {
        it.alignment = alignment
        it.contentScale = contentScale
        it.alpha = alpha
        it.clipToBounds = clipToBounds
        it.contentDescription = contentDescription
        it.painter = painter
    }

    override fun update(node: SubcomposeContentPainterNode) {
        // Sizes are compared before the node's painter is replaced below. After that assignment
        // the old size is gone, and the check would always compare a painter with itself.
        val painterSizeChanged = !SizeEquality.sameSize(node.painter.packedSize(), painter.packedSize())

        node.painter = painter
        node.alignment = alignment
        node.contentScale = contentScale
        node.alpha = alpha
        node.clipToBounds = clipToBounds
        // Only a changed description asks for a new layout. Alignment, scale, alpha and clipping
        // are copied without any invalidation here.
        if (node.contentDescription != contentDescription) {
            node.contentDescription = contentDescription
            node.requireNode().invalidateLayout()
        }

        // A new painter with the same packed size does not request a redraw from this method.
        if (painterSizeChanged) {
            node.requireNode().invalidateDraw()
        }

        // This is called after every field is assigned, so it sees the node fully updated.
        Disposables.onUpdated(node)
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "content"
        properties["painter"] = painter
        properties["alignment"] = alignment
        properties["contentScale"] = contentScale
        properties["alpha"] = alpha
        properties["colorFilter"] = null
        properties["clipToBounds"] = clipToBounds
        properties["contentDescription"] = contentDescription
    }

    override fun toString(): String =
        "SubcomposeContentPainterElement(painter=" + painter + ", alignment=" + alignment + ", contentScale=" +
            contentScale + ", alpha=" + alpha + ", colorFilter=null, clipToBounds=" + clipToBounds +
            ", contentDescription=" + contentDescription + ")"
}
