// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: the extended
// Back icon.
package top.yukonga.miuix.kmp.icon.extended

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.graphics.vector.ImageVector
import top.yukonga.miuix.kmp.icon.MiuixIcons

val MiuixIcons.Back: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
