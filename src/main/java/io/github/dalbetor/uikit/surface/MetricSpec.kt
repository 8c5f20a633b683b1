package io.github.dalbetor.uikit.surface

import unnamed.y70

/**
 * value is already a String, so any formatting happens before construction.
 */
data class MetricSpec(
    val label: String,
    val value: String,
    val accent: y70? = null,
)
