/*
 * Stores the animation, float, flag and time locals of a suspended DecayAnimator.fling call so
 * they survive suspension. On resume it records the result and sets the top bit of label. It then
 * calls fling with null, zero and false arguments and passes this object last.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// ContinuationImpl and Result.value are internal to the standard library.
class FlingContinuation2(
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    var label: Int = 0
    var animation: AnimationHolder? = null
    var savedState: Any? = null
    var savedValue: Float = 0.0f
    var savedVelocity: Float = 0.0f
    var savedTarget: Float = 0.0f
    var savedLastValue: Float = 0.0f
    var savedFlag: Boolean = false
    var savedTime: Long = 0L
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        label = label or Int.MIN_VALUE
        return DecayAnimator.fling(null, 0.0f, 0.0f, 0.0f, false, 0L, null, this)
    }
}
