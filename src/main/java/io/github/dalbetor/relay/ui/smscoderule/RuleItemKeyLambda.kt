/*
 * Supplies lazy-list keys by passing each index and its item to key.
 */
package io.github.dalbetor.relay.ui.smscoderule

internal class RuleItemKeyLambda(private val key: (Int, Any) -> Any, private val items: List<Any>) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
