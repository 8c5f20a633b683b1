/*
 * Shell-level visual styles keyed by stored ints, with Expressive as the default.
 */
package io.github.dalbetor.uikit.theme

/**
 * 壳层级别的视觉风格。
 */
enum class UiKitStyle(
    val value: Int,
) {
    Expressive(0),
    Miuix(1);

    companion object {
        /**
         * Unknown ints resolve to default, which returns Expressive.
         */
        fun fromValue(value: Int): UiKitStyle =
            entries.firstOrNull { it.value == value } ?: default

        val default: UiKitStyle
            get() = Expressive
    }
}
