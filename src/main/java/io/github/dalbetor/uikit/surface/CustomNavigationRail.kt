package io.github.dalbetor.uikit.surface

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuOpen
import androidx.compose.material.icons.filled.Menu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Stable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import top.yukonga.miuix.kmp.basic.Icon as MiuixIcon
import top.yukonga.miuix.kmp.basic.Text as MiuixText
import top.yukonga.miuix.kmp.theme.MiuixTheme

private val LocalRailExpanded = compositionLocalOf { true }

/** Whether the Miuix navigation rail shows its labels beside the icons. */
enum class ExpandedState { Expanded, Collapsed }

/** Expansion of the Miuix navigation rail; saved across configuration changes with [Saver]. */
@Stable
class CustomNavigationRailState(initial: ExpandedState) {
    var expandedState by mutableStateOf(initial)

    val isExpanded: Boolean get() = expandedState == ExpandedState.Expanded

    fun toggle() {
        expandedState = if (isExpanded) ExpandedState.Collapsed else ExpandedState.Expanded
    }

    companion object {
        val Saver: Saver<CustomNavigationRailState, String> = Saver(
            save = { it.expandedState.name },
            restore = { CustomNavigationRailState(ExpandedState.valueOf(it)) },
        )
    }
}

/** A Miuix-style rail: a toggle that expands or collapses it, an optional header, then the items. */
@Composable
fun CustomNavigationRail(
    state: CustomNavigationRailState,
    modifier: Modifier = Modifier,
    header: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val width by animateDpAsState(if (state.isExpanded) 220.dp else 80.dp, label = "railWidth")
    Column(
        modifier = modifier
            .width(width)
            .background(MiuixTheme.colorScheme.surface)
            .windowInsetsPadding(WindowInsets.systemBars)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 12.dp, vertical = 8.dp),
    ) {
        MiuixIcon(
            imageVector = if (state.isExpanded) Icons.AutoMirrored.Filled.MenuOpen else Icons.Filled.Menu,
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp, bottom = 8.dp)
                .clip(RoundedCornerShape(12.dp))
                .clickable(role = Role.Button) { state.toggle() }
                .padding(6.dp)
                .size(24.dp),
            tint = MiuixTheme.colorScheme.onSurface,
        )
        CompositionLocalProvider(LocalRailExpanded provides state.isExpanded) {
            header?.invoke(this)
            content()
        }
    }
}

/** One destination of [CustomNavigationRail]; its label shows only while the rail is expanded. */
@Composable
fun CustomNavigationRailItem(
    selected: Boolean,
    onClick: () -> Unit,
    icon: ImageVector,
    label: String,
    modifier: Modifier = Modifier,
) {
    val expanded = LocalRailExpanded.current
    val colors = MiuixTheme.colorScheme
    val tint = if (selected) colors.primary else colors.onSurfaceVariantSummary
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(if (selected) colors.primary.copy(alpha = 0.12f) else colors.surface)
            .clickable(role = Role.Tab, onClick = onClick)
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        MiuixIcon(imageVector = icon, contentDescription = label, modifier = Modifier.size(24.dp), tint = tint)
        if (expanded) {
            MiuixText(
                text = label,
                modifier = Modifier.padding(start = 16.dp),
                color = tint,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}
