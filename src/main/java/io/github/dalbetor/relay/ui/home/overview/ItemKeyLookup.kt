/*
 * Turns a per-item key function into an index-based key lookup over items, indexes within the
 * list.
 */
package io.github.dalbetor.relay.ui.home.overview

private class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
