/*
 * Scales the red, green and blue channels of a packed ARGB color by a factor while keeping alpha,
 * giving lighter or darker shades.
 */
package io.github.dalbetor.smscode.runtime.common.utils

object ColorUtils {
    @JvmStatic
    fun gradientColor(originColor: Int, factor: Float): Int {
        if (factor == 1f) return originColor
        val colorMask = 0xFF
        // Each channel is capped at 255. For example, a channel of 0xC0 (192) times 1.5 gives 288,
        // which becomes 255.
        return (originColor ushr 24 shl 24) or
                (((originColor ushr 16 and colorMask) * factor).toInt().coerceAtMost(0xFF) shl 16) or
                (((originColor ushr 8 and colorMask) * factor).toInt().coerceAtMost(0xFF) shl 8) or
                ((originColor and colorMask) * factor).toInt().coerceAtMost(0xFF)
    }
}
