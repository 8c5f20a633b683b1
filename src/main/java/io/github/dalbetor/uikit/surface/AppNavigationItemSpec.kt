/*
 * Describes one navigation entry: label, icon, selection, click handler, optional test tag and
 * badge.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.ui.graphics.vector.ImageVector

data class AppNavigationItemSpec(
    val label: String,
    val icon: ImageVector,
    val selected: Boolean,
    val onClick: () -> Unit,
    val testTag: String? = null,
    val badgeLabel: String? = null
)
