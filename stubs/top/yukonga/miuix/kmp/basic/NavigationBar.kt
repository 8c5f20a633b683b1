// Stand-in for the Miuix library (top.yukonga.miuix.kmp), which no registry serves: the Miuix
// bottom navigation bar and its items.
package top.yukonga.miuix.kmp.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.theme.MiuixTheme

enum class NavigationDisplayMode { IconAndText, IconWithSelectedLabel, IconOnly, TextOnly }

private val LocalNavigationDisplayMode = compositionLocalOf { NavigationDisplayMode.IconAndText }

@Composable
fun NavigationBar(
    modifier: Modifier = Modifier,
    color: Color = MiuixTheme.colorScheme.surface,
    mode: NavigationDisplayMode = NavigationDisplayMode.IconAndText,
    content: @Composable RowScope.() -> Unit,
) {
    CompositionLocalProvider(LocalNavigationDisplayMode provides mode) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .background(color)
                .windowInsetsPadding(WindowInsets.navigationBars)
                .padding(vertical = 6.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = content,
        )
    }
}

@Composable
fun RowScope.NavigationBarItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: ImageVector,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    badge: (@Composable () -> Unit)? = null,
) {
    val mode = LocalNavigationDisplayMode.current
    val tint = if (selected) MiuixTheme.colorScheme.onSurface else MiuixTheme.colorScheme.onSurfaceVariantSummary
    Column(
        modifier = modifier
            .weight(1f)
            .clickable(enabled = enabled, role = Role.Tab, onClick = onClick),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (mode != NavigationDisplayMode.TextOnly) {
            Box {
                Icon(imageVector = icon, contentDescription = label, modifier = Modifier.size(26.dp), tint = tint)
                if (badge != null) {
                    Box(modifier = Modifier.align(Alignment.TopEnd)) { badge() }
                }
            }
        }
        val showLabel = when (mode) {
            NavigationDisplayMode.IconAndText, NavigationDisplayMode.TextOnly -> true
            NavigationDisplayMode.IconWithSelectedLabel -> selected
            NavigationDisplayMode.IconOnly -> false
        }
        if (showLabel) {
            Text(text = label, color = tint, style = MiuixTheme.textStyles.footnote1)
        }
    }
}
