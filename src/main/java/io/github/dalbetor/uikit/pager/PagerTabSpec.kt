/*
 * Value type pairing a tab label with an icon; the test tag is optional and null by default.
 */
package io.github.dalbetor.uikit.pager

import androidx.compose.ui.graphics.vector.ImageVector

data class PagerTabSpec(
    val label: String,
    val icon: ImageVector,
    val testTag: String? = null,
)
