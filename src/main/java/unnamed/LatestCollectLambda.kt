/*
 * Runs a two-argument suspend block that collects a snapshotFlow with collectLatest, using
 * ThrowLambda and ResumableLambda built around the same owner. invoke makes a fresh copy through
 * create and starts it. On its first run, invokeSuspend builds the flow and starts collecting;
 * once resumed, it only rethrows a failure and returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import androidx.compose.runtime.snapshotFlow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class LatestCollectLambda(
    val owner: StateObserver?,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    var savedCounter: Any? = null

    var started = false

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return LatestCollectLambda(owner, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as LatestCollectLambda)
            .invokeSuspend(Result.success(Unit))
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // After the first run, collection has already started, so a resumption must not build a
        // second flow.
        if (started) {
            result.throwOnFailure()
        } else {
            result.throwOnFailure()
            val counter = Ref.IntRef()
            counter.element = 1
            val flow = snapshotFlow(ThrowLambda(owner, counter, 25.toByte()))
            val action = ResumableLambda(owner, null)
            savedCounter = counter
            // started is set before collectLatest is called, so when collection suspends and later
            // resumes this object, the first branch is taken.
            started = true
            // 以本续体直接调用 collectLatest
            val collect = Flow<Any?>::collectLatest as (Flow<Any?>, Any?, Continuation<Any?>) -> Any?
            if (collect(flow, action, this) === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
        }
        return Unit
    }
}
