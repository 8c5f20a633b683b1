/*
 * Holds the suspended state of PooledEntry.emit, including a Job slot; invokeSuspend stores the
 * resumed value and re-enters emit with a null value and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.Job

/** [PooledEntry.emit] 的挂起续体。 */
class JobEmitContinuation(
    val owner: PooledEntry,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var label: Int = 0

    var result: Any? = null

    var savedValue: Any? = null

    var savedItem: Any? = null

    var job: Job? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Only the sign bit is set and the low bits of label are kept, so 1 becomes Int.MIN_VALUE
        // + 1.
        label = label or Int.MIN_VALUE
        return owner.emit(null, this)
    }
}
