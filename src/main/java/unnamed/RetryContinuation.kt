/*
 * Continuation for RetryHandler.retry: when resumed it keeps the result, sets the sign bit of
 * resumeFlags and calls retry again with null, 0 and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

final class RetryContinuation(val owner: RetryHandler, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var resumeFlags: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        resumeFlags = resumeFlags or Int.MIN_VALUE
        return owner.retry(null, 0, this)
    }
}
