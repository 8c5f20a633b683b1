/*
 * Gives the relay screens one place to get icons; here that is the filled Material add icon.
 */
package io.github.dalbetor.relay.ui.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.ui.graphics.vector.ImageVector

/** Icons shared by the relay screens. */
object RelayIcons {
    val Add: ImageVector get() = Icons.Filled.Add
}
