/*
 * Maps a list index to a content type by applying the function to items[index]; an out-of-range
 * index throws.
 */
package io.github.dalbetor.relay.ui.record

class ItemsContentTypeLookup(
    private val contentType: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
