/*
 * Holds a metric label and value as text, with an optional accent color.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.ui.graphics.Color

data class MetricSpec(
    val label: String,
    val value: String,
    val accent: Color? = null,
)
