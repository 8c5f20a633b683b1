/*
 * Adapts an Android Drawable to CanvasDrawable, taking intrinsic sizes from DrawableSizes and
 * drawing straight onto the canvas. Equality follows the wrapped drawable.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable

import kotlin.ranges.coerceAtLeast

internal class DrawableImage(
    private val drawable: Drawable
) : CanvasDrawable {
    override val intrinsicWidth: Int get() = DrawableSizes.widthOf(drawable)

    override val intrinsicHeight: Int get() = DrawableSizes.heightOf(drawable)

    override val shareable: Boolean get() = false

    override fun draw(canvas: Canvas) = drawable.draw(canvas)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrawableImage) return false
        return drawable == other.drawable
    }

    /**
     * shareable is always false, so this hash stays consistent with equals, which compares only
     * the drawable.
     */
    override fun hashCode(): Int = drawable.hashCode() * 31 + shareable.hashCode()

    /**
     * Height is shifted left by 2 (times 4) and then multiplied by width, with a negative result
     * clamped to 0. For example, height 10 and width 20 give 40 × 20 = 800.
     */
    override val size: Long
        get() = ((DrawableSizes.heightOf(drawable).toLong() shl 2) * DrawableSizes.widthOf(drawable))
            .coerceAtLeast(0L)

    override fun toString(): String = "DrawableImage(drawable=$drawable, shareable=$shareable)"
}
