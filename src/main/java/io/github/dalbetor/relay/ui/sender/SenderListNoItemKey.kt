/*
 * A function that ignores its argument and always returns null.
 */
package io.github.dalbetor.relay.ui.sender

object SenderListNoItemKey : Function1<Any?, Nothing?> {
    override fun invoke(p0: Any?): Nothing? = null
}
