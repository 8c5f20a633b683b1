package io.github.dalbetor.uikit.surface

import unnamed.Holder

/**
 * testTag and badgeLabel pass unchanged into the navigation item.
 */
data class MainTabSpec(
    val label: String,
    val icon: Holder,
    val testTag: String? = null,
    val badgeLabel: String? = null,
)
