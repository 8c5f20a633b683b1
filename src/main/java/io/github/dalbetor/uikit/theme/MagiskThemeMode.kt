/*
 * Pairs each theme mode with an integer code; fromValue decodes a code and falls back to System
 * for any unknown one, such as 7.
 */
package io.github.dalbetor.uikit.theme

enum class MagiskThemeMode(
    val value: Int,
) {
    System(0),
    Light(1),
    Dark(2),
    PureBlack(3),
    ;

    companion object {
        fun fromValue(value: Int): MagiskThemeMode = entries.find { it.value == value } ?: System
    }
}
