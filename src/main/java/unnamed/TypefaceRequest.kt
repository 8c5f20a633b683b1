/*
 * Key for a font lookup. Equality and hashing cover family, weight, style and synthesis, so
 * requests with equal fields match, and toString prints style and synthesis by name.
 */
package unnamed

internal class TypefaceRequest(
    val fontFamily: FontFamily?,
    val fontWeight: FontWeight,
    val fontStyle: Int,
    val fontSynthesis: Int,
) {
    /**
     * Style and synthesis codes outside the named values print as Invalid instead of throwing.
     */
    override fun toString(): String {
        return "TypefaceRequest(" +
            "fontFamily=$fontFamily, " +
            "fontWeight=${fontWeight}, " +
            "fontStyle=${
                when (fontStyle) {
                    0 -> "Normal"
                    1 -> "Italic"
                    else -> "Invalid"
                }
            }, " +
            "fontSynthesis=${
                when (fontSynthesis) {
                    0 -> "None"
                    1 -> "Weight"
                    2 -> "Style"
                    65535 -> "All"
                    else -> "Invalid"
                }
            }, " +
            "resourceLoaderCacheKey=null)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypefaceRequest) return false

        if (fontFamily != other.fontFamily) return false
        if (fontWeight != other.fontWeight) return false
        if (fontStyle != other.fontStyle) return false
        if (fontSynthesis != other.fontSynthesis) return false
        // The resource loader cache key is always null on both sides.
        return true
    }

    override fun hashCode(): Int {
        // The hash starts from the family hash, or 0 for null, times 31 plus the numeric weight,
        // all times 31. For example, a null family with weight 400 gives a base of 12400. Style
        // and then synthesis are mixed in after that.
        val base = ((fontFamily?.hashCode() ?: 0) * 31 + fontWeight.weight) * 31
        var res = HashCodes.mix(fontStyle, base, 31)
        res = HashCodes.mix(fontSynthesis, res, 31)
        return res
    }
}
