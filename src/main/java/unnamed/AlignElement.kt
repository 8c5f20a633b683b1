/*
 * Describes an alignment modifier. create builds a node that carries the alignment, update copies
 * it onto an existing node, and equality compares only the alignment.
 */
package unnamed

class AlignElement(
    val alignment: AlignmentBias,
) : ModifierElement2() {

    override fun create() = AlignModifierNode().apply { alignment = this@AlignElement.alignment }

    override fun update(node: ModifierNode) {
        (node as AlignModifierNode).alignment = alignment
    }

    override fun dk1.inspectableProperties() {
        a = "align"
        b = alignment
    }

    override fun equals(other: Any?) = if (this === other) {
        true
    } else {
        val element = other as? AlignElement
        if (element == null) false else alignment == element.alignment
    }

    /**
     * Hashes only alignment.bias, so elements that are equal by alignment need equal bias for
     * hashing to stay consistent with equals.
     */
    override fun hashCode() = alignment.bias.hashCode()
}
