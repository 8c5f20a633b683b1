/*
 * Describes one main tab: its label and icon, plus an optional test tag and badge text.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.ui.graphics.vector.ImageVector

data class MainTabSpec(
    val label: String,
    val icon: ImageVector,
    val testTag: String? = null,
    val badgeLabel: String? = null,
)
