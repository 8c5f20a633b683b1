/*
 * Walks rootNode's store as a linked chain from store.index until the Int.MAX_VALUE end mark. It
 * sets sink.index before yielding each value.
 */
package unnamed

import kotlin.sequences.SequenceScope

suspend fun SequenceScope<Any?>.yieldNodes(rootNode: SequenceNode, sink: SequenceSink) {
    val links: LongArray
    var index: Int
    val store = rootNode.data
    links = store.data
    index = store.index
    while (index != Int.MAX_VALUE) {
        // The next link is the 31-bit field that starts at bit 31 of the current entry.
        val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
        sink.index = index
        yield(rootNode.data.values[index])
        index = next
    }
}
