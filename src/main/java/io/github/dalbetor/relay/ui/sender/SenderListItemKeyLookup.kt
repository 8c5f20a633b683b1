/*
 * Turns a key function that takes a sender into one that takes a list index, by looking the sender
 * up in items.
 */
package io.github.dalbetor.relay.ui.sender

import io.github.dalbetor.relay.engine.model.Sender

class SenderListItemKeyLookup(
    private val key: Function1<Any?, Any?>,
    private val items: List<Sender>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = key(items[index])
}
