/*
 * Continuation frame for SuspendSteps.run. It keeps the label, the latest result, a coroutine
 * scope, a session and numbered saved slots between suspensions. Each resume stores the incoming
 * result, sets the label's sign bit and re-enters run with this frame.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.CoroutineScope

class StepContinuation(completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    var saved8: Any? = null
    var saved9: Any? = null
    var saved10: Any? = null
    var saved11: Any? = null
    /**
     * Starts as a successful null until the first resume replaces it.
     */
    var result: Result<Any?> = Result.success(null)
    var label: Int = 0
    var saved1: Any? = null
    var scope: CoroutineScope? = null
    var session: SessionState? = null
    var saved2: Any? = null
    var saved3: Any? = null
    var saved4: Any? = null
    var saved5: Any? = null
    var saved6: Any? = null
    var saved7: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resumption.
        label = label or Int.MIN_VALUE
        return SuspendSteps.run(null, null, null, null, null, null, this)
    }
}
