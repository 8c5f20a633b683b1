/*
 * Maps a list index to a key by applying the function to items[index].
 */
package io.github.dalbetor.relay.ui.record

class ItemsKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
