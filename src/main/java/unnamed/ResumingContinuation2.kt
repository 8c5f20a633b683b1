/*
 * Stores the resumed result, sets the label's sign bit, and calls owner.load again with itself so
 * that call carries on.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ResumingContinuation2(
    @JvmField val owner: CombinedSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    @JvmField
    var result: Any? = null

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.load(this)
    }
}
