/*
 * Holds the suspended state of MultiplexFlow.emit between suspensions; invokeSuspend records the
 * resumed value and hands control back to emit with this object as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** [MultiplexFlow.emit] 的挂起续体。 */
class FlowEmitContinuation(
    val flow: MultiplexFlow,
    completion: Continuation<Any?>?,
) : ContinuationImpl(completion) {

    var result: Any? = null

    var label: Int = 0

    var savedValue: Any? = null

    var savedCollector: Any? = null

    var savedElement: Any? = null

    var savedState: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the low bits, so label 2 becomes
        // Int.MIN_VALUE + 2.
        label = label or Int.MIN_VALUE
        return flow.emit(null, this)
    }
}
