/*
 * Handles one swipe gesture. It waits for a first down, then for touch slop while collecting
 * overshoot in overSlop, reports that change and overshoot to onResult, follows the drag with
 * onResult, and calls onTrue or onFalse by the drag's boolean result.
 */
package unnamed

import io.github.dalbetor.uikit.surface.AppSwipeToDismissAction
import io.github.dalbetor.uikit.surface.AppSwipeToDismissDragHandler
import kotlin.jvm.internal.Ref

class SurfaceActionCoroutine(
    private val repository: SwipeRepository,
    private val onResult: AppSwipeToDismissDragHandler,
    private val onTrue: AppSwipeToDismissAction,
    private val onFalse: AppSwipeToDismissAction
) {
    suspend operator fun invoke(pointerInputScope: PointerEvent) {
        val down = PointerGestures.awaitFirstDown(pointerInputScope) as GestureEvent
        val overSlop = Ref.FloatRef()
        val onSlop = SlopTracker(overSlop, 0.toByte())
        // If awaitTouchSlop yields null, none of the callbacks is called.
        val change = DragGestures.awaitTouchSlop(pointerInputScope, down.id, down.type, onSlop) as GestureEvent? ?: return
        onResult.invoke(change, overSlop.element)
        if (DragGestures.drag(pointerInputScope, change.id, IndexedLambda(onResult, 24.toByte())) as Boolean) {
            onTrue.invoke()
        } else {
            onFalse.invoke()
        }
    }
}
