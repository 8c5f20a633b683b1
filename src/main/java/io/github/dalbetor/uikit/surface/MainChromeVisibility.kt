/*
 * Immutable set of three chrome visibility flags that MainChromeController passes through.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.runtime.Stable

@Stable
data class MainChromeVisibility(
    val compactChromeAvailable: Boolean,
    val mainChromeVisible: Boolean,
    val compactBottomBarVisible: Boolean,
)
