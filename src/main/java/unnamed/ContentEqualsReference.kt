/*
 * Wraps a reference to EditableText.contentEquals as a two-argument function: invoke casts the
 * first argument to EditableText and the second to CharSequence, then compares the content of its
 * text with that sequence.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.text.contentEquals

class ContentEqualsReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    override fun invoke(value: Any?, sequence: Any?): Any? {
        val editable = value as EditableText
        val other = sequence as CharSequence
        return editable.text.contentEquals(other)
    }

    companion object {
        /**
         * Shared instance built with arity 2 and flags 0, so callers need no new object.
         */
        @JvmField
        val INSTANCE = ContentEqualsReference(
            2,
            EditableText::class.java,
            "contentEquals",
            "contentEquals(Ljava/lang/CharSequence;)Z",
            0
        )
    }
}
