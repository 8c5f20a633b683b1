/*
 * Mutable holder for density, layout direction, canvas and a packed size, with value-based equals,
 * hashCode and toString. equals compares the three references with equals and the size through
 * SizeEquality. hashCode needs all three nullable fields set and throws on any that is null.
 */
package unnamed

class DrawParams {
    var density: DensityScope? = null
    var layoutDirection: LayoutDirectionKind? = null
    var canvas: CanvasOps? = null

    var size: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawParams) return false
        if (density != other.density || layoutDirection != other.layoutDirection || canvas != other.canvas) return false
        // The packed Long size is compared and printed through SizeEquality rather than as a raw
        // number.
        return SizeEquality.equalsSize(size, other.size)
    }

    override fun hashCode(): Int {
        var result = density!!.hashCode()
        result = 31 * result + layoutDirection!!.hashCode()
        result = 31 * result + canvas!!.hashCode()
        result = 31 * result + size.hashCode()
        return result
    }

    override fun toString(): String =
        "DrawParams(density=$density, layoutDirection=$layoutDirection, canvas=$canvas, size=${SizeEquality.toStringSize(size)})"
}
