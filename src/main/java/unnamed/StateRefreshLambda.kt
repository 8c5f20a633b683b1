/*
 * Restricted suspend lambda that loops over pointer events in a PointerEventScope and keeps the
 * controller's isDragging flag in step with the gesture. When a drag ends while the controller is
 * resting or released, it launches a follow-up task. create copies the captured values into a
 * fresh instance bound to the scope, and invoke starts that instance. started and eventScope carry
 * the state across suspensions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class StateRefreshLambda(
    val controller: PullRefreshController,
    val scope: CoroutineScope,
    val stateConsumer: Function0<Any?>,
    val state: SettingsStateCell,
    completion: Continuation<Any?>?,
) : RestrictedSuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var started: Boolean = false
    var eventScope: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = StateRefreshLambda(controller, scope, stateConsumer, state, completion as Continuation<Any?>)
        lambda.eventScope = value
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as PointerEventScope?, p2 as Continuation<*>) as StateRefreshLambda).invokeSuspend(Result.success(Unit))

    /**
     * The first run awaits the first event. A resumption instead takes the event from result, and
     * getOrThrow rethrows any failure the await delivered.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        val pointerScope = eventScope as PointerEventScope
        val suspended = COROUTINE_SUSPENDED
        var event: Any?
        if (started) {
            if (!started) {
                Throws.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            event = result.getOrThrow()
        } else {
            result.getOrThrow()
            eventScope = pointerScope
            started = true
            event = PointerEventScope.awaitEvent(pointerScope, this)
            if (event === suspended) {
                return suspended
            }
        }

        do {
            val packet = event as PointerPacket
            val type = packet.type
            // Types 10 and 11 give true, type 12 gives false, and type 6 keeps the current
            // isDragging, so it causes no transition. Other types give true only when some change
            // is pressed and its own type is not 2. A single pressed change of type 1 gives true.
            val trigger =
                when (type) {
                    10.toByte(), 11.toByte() -> {
                        true
                    }
                    12.toByte() -> {
                        false
                    }
                    else -> {
                        if (type == 6.toByte()) {
                            controller.isDragging
                        } else {
                            val changes = packet.changes
                            var pressed = false
                            for (i in 0 until changes.size) {
                                val change = changes[i] as GestureEvent
                                if (change.pressed && change.type != 2) {
                                    pressed = true
                                    break
                                }
                            }
                            pressed
                        }
                    }
                }

            // Acts only on transitions, and launches ScopedTaskLambda only when dragging stops in
            // the resting or released state.
            if (controller.isDragging != trigger) {
                controller.isDragging = trigger
                if (!trigger &&
                    (controller.currentState() == RestingState.instance || controller.currentState() == ReleasedState.instance)
                ) {
                    scope.launch(block = ScopedTaskLambda(controller, stateConsumer, state, null, 16))
                }
            }
            // State is saved before each await so that a resumption continues this loop. Events
            // that arrive without suspending are handled at once, and the lambda returns only by
            // suspending.
            eventScope = pointerScope
            started = true
            event = PointerEventScope.awaitEvent(pointerScope, this)
        } while (event !== suspended)

        return suspended
    }
}
