/*
 * Keeps the state of a suspended owner.consume call: the iterator and two saved values stay in
 * these fields across suspension. Each resume stores the result, sets the top bit of resumeState
 * and calls consume again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.channels.ChannelIterator

// ContinuationImpl and Result.value are internal to the standard library.
class ChannelIterContinuation(
    val owner: ChannelConsumer,
    impl: ContinuationImpl,
) : ContinuationImpl(impl) {

    var result: Any? = null
    var resumeState: Int = 0
    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var iterator: ChannelIterator<Any?>? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        resumeState = resumeState or Int.MIN_VALUE
        return owner.consume(this)
    }
}
