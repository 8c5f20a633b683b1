/*
 * Runs a suspend lambda whose receiver is a CoroutineScope and whose behaviour depends on kind.
 * With kind 0, when the owner is enabled and condition returns false, it cancels the owner's
 * scroll job, clears scrolling, sets the idle state and waits for resetScale. With any other kind
 * it waits for owner.onRelease, which receives the condition. create copies owner and condition
 * into a fresh instance that invoke then starts. The started flag separates the first run from a
 * resume after suspension.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class ConditionalSuspendLambda(owner: PullRefreshController, val condition: () -> Boolean, completion: Continuation<Any?>?, kind: Byte) :
    SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    private val kind: Byte = kind
    val owner: PullRefreshController = owner

    var started = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val condition = condition
        val owner = owner
        return when {
            // Only 0 is kept as 0; any other kind is copied as 1, so a lambda built with kind 5
            // yields copies with kind 1, which still take the release branch.
            kind.toInt() == 0 -> {
                val continuation = ConditionalSuspendLambda(owner, condition, completion as Continuation<Any?>?, 0)
                continuation as Continuation<Unit>
            }
            else -> {
                val continuation = ConditionalSuspendLambda(owner, condition, completion as Continuation<Any?>?, 1)
                continuation as Continuation<Unit>
            }
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = kind
        val scope = p1 as CoroutineScope
        val continuation = p2 as Continuation<*>
        return when {
            kind.toInt() == 0 -> {
                (create(scope, continuation) as ConditionalSuspendLambda).invokeSuspend(Result.success(Unit))
            }
            else -> {
                (create(scope, continuation) as ConditionalSuspendLambda).invokeSuspend(Result.success(Unit))
            }
        }
    }

    override fun invokeSuspend(p1: Result<Any?>): Any? {
        val kind = kind
        val condition = condition
        val owner = owner
        return when {
            kind.toInt() == 0 -> {
                val coroutine_suspended = COROUTINE_SUSPENDED
                when {
                    // A resume arrives only after resetScale has suspended, so all that is left is
                    // to rethrow a failure or finish with Unit.
                    started -> if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") else p1.getOrThrow()
                    else -> {
                        p1.getOrThrow()
                        started = true
                        val outcome =
                            when {
                                // Because of &&, condition is never evaluated while the owner is
                                // disabled, and in that case nothing is reset.
                                owner.isEnabled && !condition() ->
                                    run {
                                        // The scroll job is cancelled before the flags and state
                                        // are reset. The safe call skips the cancel when there is
                                        // no job.
                                        owner.scrollJob?.cancel()
                                        owner.setScrolling(false)
                                        owner.setState(PullState.idle)
                                        val reset = owner.resetScale(this)
                                        // A result that did not suspend is turned into Unit. The
                                        // suspension marker is passed through so that the check
                                        // below returns it.
                                        if (reset !== COROUTINE_SUSPENDED) Unit else reset
                                    }
                                else -> Unit
                            }
                        if (outcome === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                }
                Unit
            }
            else -> {
                val coroutine_suspended = COROUTINE_SUSPENDED
                when {
                    started -> if (!started) throw IllegalStateException("call to 'resume' before 'invoke' with coroutine") else p1.getOrThrow()
                    else -> {
                        p1.getOrThrow()
                        started = true
                        // This lambda is passed as the continuation, so when onRelease finishes it
                        // resumes here through the started branch.
                        if (owner.onRelease(condition, this) === coroutine_suspended) {
                            return coroutine_suspended
                        }
                    }
                }
                Unit
            }
        }
    }
}
