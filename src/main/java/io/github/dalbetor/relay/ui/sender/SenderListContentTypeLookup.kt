/*
 * Turns a content type function that takes a sender into one that takes a list index, by looking
 * the sender up in items.
 */
package io.github.dalbetor.relay.ui.sender

import io.github.dalbetor.relay.engine.model.Sender

class SenderListContentTypeLookup(
    private val contentType: Function1<Any?, Any?>,
    private val items: List<Sender>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
