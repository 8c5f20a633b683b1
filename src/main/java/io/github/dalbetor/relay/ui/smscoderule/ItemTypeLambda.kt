package io.github.dalbetor.relay.ui.smscoderule

/**
 * Every index maps to null; an out-of-range index still throws.
 */
internal class ItemTypeLambda(private val items: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int): Nothing? {
        // The item is read, but no content type is used.
        items[index]
        return null
    }
}
