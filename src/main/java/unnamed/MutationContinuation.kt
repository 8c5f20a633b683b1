// The standard library's continuation base class and raw result value are internal.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds mutate's state across suspension; resumeLabel records where mutate continues.
 */
class MutationContinuation(val continuation: CollectOwner, completion: ContinuationImpl?) :
	ContinuationImpl(completion) {
	var request: Empty? = null
	var value: Any? = null
	var result: Any? = null
	var resumeLabel: Int = 0

	/**
	 * Stores the raw result and re-enters mutate with this same continuation.
	 */
	override fun invokeSuspend(result: Result<Any?>): Any? {
		this.result = result.value
		// The sign bit tells the owner that this is a resumption.
		this.resumeLabel = this.resumeLabel or Int.MIN_VALUE
		return continuation.mutate(null, this)
	}
}
