package unnamed

import kotlin.jvm.internal.Ref

/**
 * Runs node's resolvedFlingBehavior at velocity through a ScrollScopeAdapter over the drag scope.
 * It writes the returned value into the shared remainingVelocity ref; anchors is unused.
 */
class FlingSettleSuspendLambda(
    val node: DraggableFlingNode,
    val remainingVelocity: Ref.FloatRef,
    val velocity: Float,
) : suspend (DragTargetScope, AnchorSet) -> Unit {

    override suspend fun invoke(dragScope: DragTargetScope, anchors: AnchorSet) {
        val scrollScope = ScrollScopeAdapter(node, dragScope)
        remainingVelocity.element = node.resolvedFlingBehavior.fling(scrollScope, velocity)
    }
}
