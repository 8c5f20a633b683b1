/*
 * Tracks one pointer through a loop of gesture events, reading the Main pass and then the Final
 * pass on each round. Its results go back to the caller through the shared Ref holders. resultFlag
 * becomes true on a second-kind press. currentWorkSpec and matchedWorkSpec follow the tracked
 * change. The loop stops when every change has ended, when a change is consumed or leaves the
 * bounds widened by touch slop, or when the Final pass shows consumption.
 */
package unnamed

import kotlin.jvm.internal.Ref

internal class ConstraintsSuspendLambda(
    private val resultFlag: Ref.BooleanRef,
    private val currentWorkSpec: Ref.ObjectRef<GestureEvent>,
    private val matchedWorkSpec: Ref.ObjectRef<GestureEvent?>,
) {

    suspend fun PointerInputScope.invoke() {
        var finished = false
        while (!finished) {
            val event = awaitEvent(PressPhase.Main)
            finished = event.changes.all(DrawUtils::isEndOnly)
            if (event.changes.any { it.isConsumed() ||
                    DrawUtils.isOutsideBounds(
                        it,
                        (this as PointerEventHandler).node.touchSlop,
                        (this as PointerEventHandler).bounds(),
                    )
                }) {
                finished = true
            }
            // A pressKind of 2 counts as the result, sets the flag and ends tracking.
            if (event.pressKind == 2) {
                resultFlag.element = true
                finished = true
            }
            val finalEvent = awaitEvent(PressPhase.Final)
            if (finalEvent.changes.any(GestureEvent::isConsumed)) {
                finished = true
            }
            val current: Ref.ObjectRef<GestureEvent> = currentWorkSpec
            val matched: Ref.ObjectRef<GestureEvent?> = matchedWorkSpec
            val isBatch: Boolean = BatchMatcher.matchesBatch(event, current.element.id)
            // On a batch match, tracking moves to the first starting change in the event, and the
            // loop ends if there is none. Otherwise matched becomes the change with the tracked
            // id, or null when no change has it.
            if (isBatch) {
                val start: GestureEvent? = event.changes.firstOrNull { it.isStart }
                if (start != null) {
                    current.element = start
                    matched.element = start
                } else {
                    finished = true
                }
            } else {
                matched.element = event.changes.firstOrNull { WorkSpecIds.same(it.id, current.element.id) }
            }
        }
    }
}
