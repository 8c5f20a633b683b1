/*
 * Maps theme accents between their option-list position and their stored seed colour, falling back
 * to System when nothing matches.
 */
package io.github.dalbetor.relay.ui.theme

/**
 * Accent choices of the theme page. value is the position in the page's option list; colorArgb is
 * the persisted seed colour, null for System (stored as 0, which the theme reads as "no accent").
 */
enum class ThemeAccent(val value: Int, val colorArgb: Int?) {
    System(0, null),
    Blue(1, 0xFF1E63C9.toInt()),
    Purple(2, 0xFF6750A4.toInt()),
    Green(3, 0xFF2E7D32.toInt()),
    Orange(4, 0xFFE0711A.toInt()),
    Rose(5, 0xFFC2185B.toInt());

    companion object {
        /**
         * Any value outside 0 to 5, such as -1 or 9, gives System.
         */
        fun fromValue(value: Int): ThemeAccent = entries.firstOrNull { it.value == value } ?: System

        /** A stored colour that is none of the accents shows as System. */
        fun fromArgb(argb: Int): ThemeAccent = entries.firstOrNull { it.colorArgb == argb } ?: System
    }
}
