// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: the Miuix icon
// set, drawn with the Material icon vectors of the same meaning.
package top.yukonga.miuix.kmp.icon

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Backpack
import androidx.compose.material.icons.filled.Edit
import androidx.compose.ui.graphics.vector.ImageVector

object MiuixIcons {
    val Backpack: ImageVector get() = Icons.Filled.Backpack
    val AddLine: ImageVector get() = Icons.Filled.Add
    val Edit: ImageVector get() = Icons.Filled.Edit

    /** The "useful" group. */
    object Useful
}
