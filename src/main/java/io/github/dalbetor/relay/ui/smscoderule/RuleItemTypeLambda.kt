package io.github.dalbetor.relay.ui.smscoderule

/**
 * Every index maps to null; an out-of-range index still throws.
 */
internal class RuleItemTypeLambda(private val items: List<Any>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Nothing? {
        // The item is read, but no content type is used.
        items[index]
        return null
    }
}
