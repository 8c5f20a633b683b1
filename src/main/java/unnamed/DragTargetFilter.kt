/*
 * Runs once per visited node and looks up the drag-and-drop manager through dragSource's owner on
 * each call. Nodes missing from registeredTargets are skipped without building an event. An
 * accepting node is written to draggedItem before traversal is cancelled, so the caller reads the
 * match from that ref afterwards; if no node accepts, draggedItem is left as it was.
 */
package unnamed

import kotlin.jvm.internal.Ref

/** Stops traversal at the first node registered with the drag-and-drop manager that accepts the event. */
class DragTargetFilter(
    val draggedItem: Ref.ObjectRef<TraversalNode?>,
    val dragSource: DragSource,
    val dropPosition: DragPosition,
) : Function1<Any?, Any?> {
    override fun invoke(node: Any?): Any? {
        val traversed = node as TraversalNode
        val candidate = traversed as DragSource
        val manager = (DelegatableNodeHelper.requireOwner(dragSource) as NodeOwner).dragAndDropManager as DropManagerState
        if (candidate !in manager.registeredTargets) {
            return TraversalResult.ContinueTraversal
        }
        val event = TextSelection2.eventOf(dropPosition)
        if (DropAcceptance.accepts(candidate, event)) {
            draggedItem.element = traversed
            return TraversalResult.CancelTraversal
        }
        return TraversalResult.ContinueTraversal
    }
}
