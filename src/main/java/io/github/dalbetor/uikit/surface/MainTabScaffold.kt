/*
 * Builds the main tabbed screen: a navigation rail unless compactNavigation is set, the page
 * content beside it, and an animated compact bottom bar and system-bar scrim drawn over both. One
 * list of navigation items built from tabs feeds both the rail and the bottom bar, so they share
 * the same tap handling. The bottom bar reports its measured height into local state, which
 * becomes the content's bottom padding and is also passed to onContentBottomPaddingChanged.
 */
package io.github.dalbetor.uikit.surface

import android.os.Build
import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.kyant.backdrop.backdrops.layerBackdrop
import com.kyant.backdrop.backdrops.rememberLayerBackdrop

/**
 * This is the longest gap, in elapsedRealtime milliseconds, between two taps on one tab for the
 * second tap to count as a double tap; a gap of exactly 350 still counts.
 */
const val MAIN_TAB_DOUBLE_TAP_REFRESH_WINDOW_MS = 350L

@Composable
fun MainTabScaffold(
    tabs: List<MainTabSpec>,
    selectedIndex: Int,
    compactNavigation: Boolean,
    controller: MainChromeController,
    onTabClick: (Int) -> Unit,
    onTabDoubleClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
    railHeader: (@Composable ColumnScope.() -> Unit)? = null,
    showNavigationLabels: Boolean = false,
    bottomBarShape: Shape = RectangleShape,
    bottomBarPadding: Dp = 0.dp,
    bottomBarHeight: Int = 160,
    compactBottomBar: Boolean = false,
    bottomBarBlur: Boolean = false,
    translucentBottomBar: Boolean = false,
    blurContent: Boolean = false,
    showSystemBarsScrim: Boolean = true,
    onBottomBarVisibilityProgress: ((Float) -> Unit)? = null,
    onContentBottomPaddingChanged: (Dp) -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    // Holds the last tap time for each tab index across recompositions; an index with no entry
    // counts as tapped at 0.
    val lastTapTimes = remember { mutableStateMapOf<Int, Long>() }
    val compactBottomBarVisible = controller.compactBottomBarVisible
    var compactBottomBarHeight by remember { mutableStateOf(0.dp) }
    // Blur needs API 33 or newer and all three flags; otherwise no backdrop exists and the row
    // gets neither the backdrop layer nor the surface background.
    val blurState = if (Build.VERSION.SDK_INT >= 33 && bottomBarBlur && translucentBottomBar && blurContent) {
        rememberLayerBackdrop()
    } else {
        null
    }
    // With compactBottomBar set, the content keeps the measured bar height as padding even while
    // the bar is hidden.
    val reportedContentBottomPadding = if (compactBottomBarVisible || compactBottomBar) {
        compactBottomBarHeight
    } else {
        0.dp
    }
    ReportContentBottomPadding(reportedContentBottomPadding, onContentBottomPaddingChanged)

    // A tap time is recorded on every tap, including one that switches tabs. Tapping tab 2 at 1000
    // ms and, once it is selected, again at 1300 ms gives a 300 ms gap, which is at most 350, so
    // onTabDoubleClick fires. Three taps 200 ms apart on the selected tab fire it twice.
    val navigationItems = tabs.mapIndexed { index, tab ->
        AppNavigationItemSpec(
            label = tab.label,
            icon = tab.icon,
            selected = index == selectedIndex,
            onClick = { 
                val now = SystemClock.elapsedRealtime()
                val lastTap = lastTapTimes[index] ?: 0L
                val isDouble = now - lastTap <= MAIN_TAB_DOUBLE_TAP_REFRESH_WINDOW_MS
                lastTapTimes[index] = now
                // Tapping the selected tab twice within the window requests a refresh.
                if (index == selectedIndex) {
                    if (isDouble) {
                        onTabDoubleClick(index)
                    }
                    // A tap on the already selected tab never calls onTabClick and never scrolls
                    // the chrome to the top.
                    return@AppNavigationItemSpec
                }
                controller.scrollChromeState.animateToTop()
                onTabClick(index)
            },
            testTag = tab.testTag,
            badgeLabel = tab.badgeLabel,
        )
    }

    Box(modifier = modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxSize()
                .then(if (blurState != null) Modifier.layerBackdrop(blurState) else Modifier)
                .then(if (blurState != null) Modifier.background(pageSurfaceColor(), RectangleShape) else Modifier),
        ) {
            if (!compactNavigation) {
                AppNavigationRail(navigationItems, Modifier.fillMaxHeight(), railHeader, showNavigationLabels)
            }
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.safeDrawing.only(WindowInsetsSides.Horizontal)),
            ) {
                // Only horizontal safe-drawing insets are applied here, so the bottom padding the
                // content gets is just the bar height.
                content(PaddingValues(bottom = reportedContentBottomPadding))
            }
        }

        // Drawn after the Row so it sits above the content; its height callback writes the state
        // behind reportedContentBottomPadding.
        AnimatedCompactBottomNavigationChrome(
            visible = compactBottomBarVisible,
            items = navigationItems,
            shape = bottomBarShape,
            backdrop = blurState,
            onHeightChanged = { compactBottomBarHeight = it },
            onFloatingBarValueChanged = onBottomBarVisibilityProgress,
        )

        AnimatedSystemBarsScrim(
            visible = resolveSystemBarsScrimVisible(showSystemBarsScrim),
        )
    }
}

fun resolveSystemBarsScrimVisible(showSystemBarsScrim: Boolean): Boolean {
    return showSystemBarsScrim
}

@Composable
private fun ReportContentBottomPadding(
    contentBottomPadding: Dp,
    onContentBottomPaddingChanged: (Dp) -> Unit,
) {
    val reporter = remember { ContentBottomPaddingReporter() }
    // SideEffect runs after every successful composition, so the remembered reporter receives the
    // latest padding and callback each time.
    SideEffect {
        reporter.report(contentBottomPadding, onContentBottomPaddingChanged)
    }
}
