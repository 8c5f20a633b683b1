/*
 * Wraps Measurable.minIntrinsicHeight as a two-argument function reference, and
 * MIN_INTRINSIC_HEIGHT is one shared instance carrying its name and JVM signature.
 */
package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl

// Unbound function reference to Measurable::minIntrinsicHeight.
class MinIntrinsicHeightFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(
    arity,
    owner,
    name,
    signature,
    flags,
), Function2<Any?, Any?, Any?> {
    /**
     * The second argument is truncated to Int, so 3.9 is passed as 3.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (p1 as Measurable).minIntrinsicHeight((p2 as Number).toInt())
    }

    companion object {
        @JvmField
        val MIN_INTRINSIC_HEIGHT = MinIntrinsicHeightFunction(
            2,
            Measurable::class.java,
            "minIntrinsicHeight",
            "minIntrinsicHeight(I)I",
            0,
        )
    }
}
