/*
 * Continuation for CharPositionCalculator.calculatePosition: when resumed it keeps the result,
 * sets the sign bit of stateFlags and calls calculatePosition again with 0.0f and itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

final class AnimateFloatContinuation(val owner: CharPositionCalculator, completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var result: Result<Any?> = Result.success(null)
    var stateFlags: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        stateFlags = stateFlags or Int.MIN_VALUE
        return owner.calculatePosition(0.0f, this)
    }
}
