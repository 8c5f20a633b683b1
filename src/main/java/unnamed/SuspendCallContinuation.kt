/*
 * Holds target and the resume state for a suspended SuspendUtils.call. Each resume stores the
 * result, sets the top bit of label and calls SuspendUtils.call with null and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl and Result.value are internal to the standard library.
class SuspendCallContinuation(
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    var target: CallTarget? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return SuspendUtils.call(null, this)
    }
}
