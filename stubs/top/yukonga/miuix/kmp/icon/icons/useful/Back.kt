// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: the Back icon
// of the "useful" group.
package top.yukonga.miuix.kmp.icon.icons.useful

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector
import top.yukonga.miuix.kmp.icon.MiuixIcons

val MiuixIcons.Useful.Back: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
