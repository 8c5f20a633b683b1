/*
 * Describes one home card: its id, title resource, icon, and default-on and availability flags.
 */
package io.github.dalbetor.relay.ui.home.overview

import androidx.compose.ui.graphics.vector.ImageVector

data class HomeCardSpec(
    val id: String,
    val titleRes: Int,
    val icon: ImageVector,
    val enabledByDefault: Boolean = true,
    val available: Boolean = true,
)
