/*
 * Turns a per-item content type function into an index-based one by reading the item at that index
 * from items.
 */
package io.github.dalbetor.relay.ui.home.overview

private class ItemContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
