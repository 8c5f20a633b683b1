/*
 * Builds a modifier element that stores an enter transition and an exit transition, each wrapping
 * a FloatSpec of 0f and the given nullable fade spec, plus the placement spec unchanged. create
 * puts the three values into a new LazyLayoutAnimateItemNode, and update copies the same three
 * onto an existing node, so both paths leave the node in the same state.
 */
package unnamed

class LazyLayoutAnimateItemElement(
    fadeInSpec: KeyedPropertyRef?,
    placement: KeyedPropertyRef,
    fadeOutSpec: KeyedPropertyRef?,
) : ModifierElement2<LazyLayoutAnimateItemNode>() {
    /**
     * Built once per element; a null fadeInSpec still yields a non-null EnterTransition wrapper.
     */
    private val enterTransition = EnterTransition(TransitionData(FloatSpec(0f, fadeInSpec)))
    private val exitTransition = ExitTransition(TransitionData(FloatSpec(0f, fadeOutSpec)))
    private val placementSpec = placement

    override fun create() = LazyLayoutAnimateItemNode().apply {
        this.enterTransition = this@LazyLayoutAnimateItemElement.enterTransition
        this.exitTransition = this@LazyLayoutAnimateItemElement.exitTransition
        this.placementSpec = this@LazyLayoutAnimateItemElement.placementSpec
    }

    override fun update(node: LazyLayoutAnimateItemNode) {
        node.enterTransition = enterTransition
        node.exitTransition = exitTransition
        node.placementSpec = placementSpec
    }

    /**
     * Compares the same three values that hashCode combines, so equal elements always hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyLayoutAnimateItemElement) return false

        if (enterTransition != other.enterTransition) return false
        if (exitTransition != other.exitTransition) return false
        if (placementSpec != other.placementSpec) return false

        return true
    }

    /**
     * Folds the three hashes with multiplier 31: for hashes a, b and c the result is (31*a + b)*31
     * + c.
     */
    override fun hashCode(): Int {
        var result = enterTransition?.hashCode() ?: 0
        result = 31 * result + (exitTransition?.hashCode() ?: 0)
        result = 31 * result + placementSpec.hashCode()
        return result
    }

    override fun InspectorInfo.inspectableProperties() {
        name = "animateItem"
        properties["enterTransition"] = enterTransition
        properties["exitTransition"] = exitTransition
        properties["placementSpec"] = placementSpec
    }

    override fun toString(): String {
        return "LazyLayoutAnimateItemElement(" +
            "enterTransition=$enterTransition, " +
            "exitTransition=$exitTransition, " +
            "placementSpec=$placementSpec" +
            ")"
    }
}
