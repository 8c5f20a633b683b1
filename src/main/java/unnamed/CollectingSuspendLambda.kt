/*
 * Runs a two-argument suspend function object that starts an event collection with its captured
 * scope, source and callbacks. invoke first calls create, which builds a fresh instance holding
 * the EventScope receiver in state, and then starts that instance with a success result. On its
 * first run the instance passes itself to Source2.collectEvents as the continuation, so a
 * suspension there returns COROUTINE_SUSPENDED to the caller. A later resume only rethrows a
 * failed result and otherwise returns Unit.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda
import kotlinx.coroutines.CoroutineScope

class CollectingSuspendLambda(
    val scope: CoroutineScope,
    val source: Source,
    val onCollect: (Any?) -> Unit,
    val transform: (Any?, Any?, Any?) -> Any?,
    val onComplete: (Any?) -> Unit,
    completion: Continuation<Any?>,
) : RestrictedSuspendLambda(2, completion), (Any?, Any?) -> Any? {
    var started = false

    var state: Any? = null

    override fun create(
        state: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        val scope = scope
        val source = source
        val onCollect = onCollect
        val transform = transform
        val cancellationCallback = onComplete
        // Each call gets a separate instance, so the started flag and the stored receiver are
        // never shared between runs.
        val continuation = CollectingSuspendLambda(scope, source, onCollect, transform, cancellationCallback, completion as Continuation<Any?>)
        continuation.state = state
        return continuation as Continuation<Unit>
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
    ): Any? = (create(p1 as EventScope, p2 as Continuation<*>) as CollectingSuspendLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val state = state as EventScope?
        val coroutine_suspended = COROUTINE_SUSPENDED

        if (!started) {
            // A failure passed in at start is rethrown before any collection begins.
            p1.getOrThrow()

            // The receiver has already been read into the local, so the field is cleared before
            // collection runs.
            this.state = null
            started = true

            val c = Source2.collectEvents(state, scope, source, onCollect, transform, onComplete, this)

            if (c == coroutine_suspended) {
                return coroutine_suspended
            }
        } else {
            if (!started) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            } else {
                // On resume, collectEvents has finished, so its result is dropped; only a failure
                // is rethrown.
                p1.getOrThrow()
            }
        }
        return Unit
    }
}
