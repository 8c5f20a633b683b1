/*
 * Picks a navigation layout from the window's container width. Below 600 dp it shows a bottom bar,
 * from 600 dp a side rail, and from 840 dp a modal drawer around that rail. Each composition reads
 * the width in dp and classifies it with navigationWidthClass. rememberIsCompactWidth uses the
 * same classifier, so both agree on the breakpoints.
 */
package io.github.dalbetor.uikit.surface

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * These are dp breakpoints compared with >=, so exactly 840 counts as Expanded and exactly 600 as
 * Medium.
 */
const val EXPANDED_WIDTH_DP = 840
const val MEDIUM_WIDTH_DP = 600

@Composable
fun NavigationSuiteScaffold(
    compactNavigation: @Composable () -> Unit,
    railNavigation: (@Composable () -> Unit)? = null,
    expandedNavigation: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable (PaddingValues) -> Unit,
) {
    // Current window container width in dp
    val width = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp() }
    val widthClass = navigationWidthClass(width)

    when (widthClass) {
        // The drawer holds expandedNavigation and stays closed until opened, while the rail stays
        // visible; a null rail lets content fill the row.
        NavigationWidthClass.Expanded -> ModalNavigationDrawer(
            drawerContent = {
                ModalDrawerSheet {
                    expandedNavigation?.invoke(this)
                }
            },
        ) {
            Row(modifier = Modifier.fillMaxSize()) {
                railNavigation?.invoke()
                Box(modifier = Modifier.weight(1f)) {
                    content(PaddingValues(0.dp))
                }
            }
        }

        NavigationWidthClass.Medium -> Row(modifier = Modifier.fillMaxSize()) {
            railNavigation?.invoke()
            Box(modifier = Modifier.weight(1f)) {
                content(PaddingValues(0.dp))
            }
        }

        // Only this branch shows compactNavigation, and content gets the Scaffold's padding so it
        // can clear the bottom bar.
        NavigationWidthClass.Compact -> Scaffold(
            bottomBar = compactNavigation,
            content = content,
        )
    }
}

/**
 * For example, 700 dp fails the 840 check but passes 600, so it gives Medium.
 */
fun navigationWidthClass(width: Dp): NavigationWidthClass = when {
    width >= EXPANDED_WIDTH_DP.dp -> NavigationWidthClass.Expanded
    width >= MEDIUM_WIDTH_DP.dp -> NavigationWidthClass.Medium
    else -> NavigationWidthClass.Compact
}

@Composable
fun rememberIsCompactWidth(): Boolean {
    val width = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp() }
    // Keyed on width, so the check reruns only when the width changes.
    return remember(width) { navigationWidthClass(width) == NavigationWidthClass.Compact }
}
