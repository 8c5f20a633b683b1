@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumingContinuation(
    val owner: DelegateValue,
    completion : ContinuationImpl
) : ContinuationImpl(completion) {

    // Raw value passed in when the coroutine resumes.
    var __result: Any? = null

    // Suspension label; the sign bit marks a resumed call.
    var __label: Int = 0

    /**
     * The result and the flagged label are stored first because awaitValue reads both back from
     * this continuation when it re-enters.
     */
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.__result = result.value
        __label = __label or Int.MIN_VALUE
        return owner.awaitValue(this)
    }
}
