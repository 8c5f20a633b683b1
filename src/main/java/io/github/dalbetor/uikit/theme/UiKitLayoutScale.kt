/*
 * Size strategies keyed by stored ints, each with a spacing multiplier.
 */
package io.github.dalbetor.uikit.theme

/**
 * UI 尺寸策略。
 */
enum class UiKitLayoutScale(
    val value: Int,
    val spacingFactor: Float,
) {
    Compact(0, 0.92f),
    Standard(1, 1.0f),
    Comfortable(2, 1.08f);

    companion object {
        /**
         * Unknown ints fall back to Standard, whose factor of 1.0 leaves spacing unchanged.
         */
        fun fromValue(value: Int): UiKitLayoutScale =
            entries.firstOrNull { it.value == value } ?: Standard
    }
}
