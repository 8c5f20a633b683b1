/*
 * Defines one internal spring spec whose damping below 1 allows slight overshoot before settling
 * within 0.5 units.
 */
package io.github.dalbetor.uikit.pager

import androidx.compose.animation.core.SpringSpec

internal val PagerNavigationSpringSpec = SpringSpec(
    dampingRatio = 0.90000355f,
    stiffness = 322.2f,
    visibilityThreshold = 0.5f,
)
