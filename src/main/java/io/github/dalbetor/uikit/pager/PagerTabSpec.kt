package io.github.dalbetor.uikit.pager

import unnamed.ng1

/**
 * Equality and copy cover label, icon and testTag.
 */
data class PagerTabSpec(
    val label: String,
    val icon: ng1,
    val testTag: String? = null,
)
