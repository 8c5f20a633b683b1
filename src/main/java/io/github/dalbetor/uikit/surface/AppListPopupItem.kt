/*
 * One popup entry: its label, whether it can be tapped, and its tap action.
 */
package io.github.dalbetor.uikit.surface

data class AppListPopupItem(
    val label: String,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
)
