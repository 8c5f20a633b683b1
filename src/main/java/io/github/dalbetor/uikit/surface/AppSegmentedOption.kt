/*
 * Pairs a value of any type with the text label shown for it.
 */
package io.github.dalbetor.uikit.surface

data class AppSegmentedOption<T>(
    val value: T,
    val label: String,
)
