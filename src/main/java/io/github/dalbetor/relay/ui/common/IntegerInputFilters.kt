/*
 * Cleans and parses text typed into integer fields; parseIntInRangeInput trims spaces first, so "
 * 42 " with range 1..100 gives 42 and "150" gives null.
 */
package io.github.dalbetor.relay.ui.common

/** Keeps only the digits of what was typed, so the field can hold only a non-negative integer. */
fun filterNonNegativeIntegerInput(input: String): String = input.filter { it in '0'..'9' }

/** Digits only, without leading zeros ("007" becomes "7"; "000" becomes "0"; "" stays ""). */
fun normalizeIntegerInput(input: String): String {
    val digits = filterNonNegativeIntegerInput(input)
    // An empty field stays empty, so the user can clear it.
    if (digits.isEmpty()) return digits
    return digits.trimStart('0').ifEmpty { "0" }
}

/** The integer typed, or null when the text is not a number inside range. */
fun parseIntInRangeInput(input: String, range: IntRange): Int? =
    input.trim().toIntOrNull()?.takeIf { it in range }
