/*
 * A modifier element for a beyond-bounds measure node built from an item provider, an items state
 * and an orientation. create sets all three on a new node, and update copies them onto an existing
 * one. Equality compares the same three fields, orientation by identity.
 */
package unnamed

internal class ModifierElement(
    val itemProvider: ItemProvider,
    val itemsState: ItemsState,
    val orientation:  Orientation
) : ModifierElement2<LazyListBeyondBoundsMeasurePolicy>() {
    override fun create() = LazyListBeyondBoundsMeasurePolicy().apply {
        itemProvider = this@ModifierElement.itemProvider
        itemsState = this@ModifierElement.itemsState
        orientation = this@ModifierElement.orientation
    }

    override fun update(node: LazyListBeyondBoundsMeasurePolicy) {
        node.itemProvider = itemProvider
        node.itemsState = itemsState
        node.orientation = orientation
    }

    override fun inspectableProperties(info: InspectorInfo) { }

    override fun equals(other: Any?) =
        this === other || (other is ModifierElement &&
                itemProvider == other.itemProvider &&
                itemsState == other.itemsState &&
                orientation === other.orientation)

    override fun hashCode(): Int {
        var i = itemProvider.hashCode()
        i = i * 31 + itemsState.hashCode()
        // 1237 is the hash of Boolean false, a fixed term that equals does not compare, so equal
        // elements still hash alike.
        i = i * 31 + 1237
        i = i * 31 + orientation.hashCode()
        return i
    }
}
