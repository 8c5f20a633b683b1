/*
 * Tab entry pairing a label and icon with a route of any non-null type.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.ui.graphics.vector.ImageVector

data class TabItem<T : Any>(val label: String, val icon: ImageVector, val route: T)
