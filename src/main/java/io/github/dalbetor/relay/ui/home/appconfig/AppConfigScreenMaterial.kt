/*
 * Builds a Material settings screen whose search header overlays a scrolling content area.
 * AppConfigScreenMaterial creates the shared pieces (scroll behavior, glass top bar scope,
 * coroutine scope, status bar inset) and passes them to both the header and the body inside
 * OverlayHeaderScaffold. The one scrollBehavior links the body's nested scrolling to the search
 * bar, and the one listState lets both the double-tap overlay and the FAB return the list to item
 * 0. A non-null ScrollChromeState receives the measured header height and supplies the header
 * offset and chrome visibility; when it is null the offset stays 0 and the FAB is shown.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.scroll.ScrollChromeState
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.DoubleTapToTopOverlay
import io.github.dalbetor.uikit.surface.OverlayHeaderScaffold
import io.github.dalbetor.uikit.surface.ScrollToTopFAB
import io.github.dalbetor.uikit.surface.SearchOverlayContent
import io.github.dalbetor.uikit.surface.SearchOverlayState
import io.github.dalbetor.uikit.surface.UiKitGlassTopBarScope
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The caller's content lambda receives a Modifier carrying the nested-scroll connection and, when
 * blur is on, the backdrop recorder, so it must apply that Modifier to its scrollable list for the
 * bar and glass effect to follow scrolling.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppConfigScreenMaterial(
    onBackClick: (() -> Unit)?,
    onActionClick: () -> Unit,
    scrollChromeState: ScrollChromeState?,
    searchUiState: SearchOverlayState,
    listState: LazyListState,
    bottomContentPadding: Dp,
    content: @Composable ColumnScope.(Modifier) -> Unit
) {
    // Pinned behavior keeps the bar in place while still tracking scroll, and
    // rememberTopAppBarState keeps that state across recompositions.
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val glassTopBarScope = rememberUiKitGlassTopBar()
    // Decides in ScrollContent whether the body is recorded as a backdrop for the glass top bar.
    val usesBackdrop = LocalUiKitSurfaceBlur.current.usesBackdrop
    val scope = rememberCoroutineScope()

    // With a 24.dp status bar the header height works out to 24 + 156 = 180.dp.
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Header spans the status bar plus the fixed search bar area
    val headerHeight = statusBarTop + 156.dp + 0.dp

    // A null scrollChromeState leaves the header at offset 0f, and the measured height is then
    // dropped rather than stored.
    OverlayHeaderScaffold(
        headerHeight = headerHeight,
        bottomPadding = bottomContentPadding,
        headerVisibleOffsetPx = scrollChromeState?.animatedHeaderOffsetY ?: 0f,
        onHeaderHeightPxChange = { height -> scrollChromeState?.headerHeightPx = height },
        modifier = Modifier.fillMaxWidth(),
        topContent = {
            AppConfigSearchContent(
                state = searchUiState,
                onBackClick = onBackClick,
                scrollBehavior = scrollBehavior,
                glassTopBarScope = glassTopBarScope,
                scope = scope,
                listState = listState,
                statusBarTop = statusBarTop,
                onActionClick = onActionClick
            )
        },
        content = { contentScope ->
            ScrollContent(
                contentScope = contentScope,
                scrollBehavior = scrollBehavior,
                listState = listState,
                usesBackdrop = usesBackdrop,
                glassTopBarScope = glassTopBarScope,
                fabBottomPadding = bottomContentPadding,
                scrollChromeState = scrollChromeState,
                content = content
            )
        }
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AppConfigSearchContent(
    state: SearchOverlayState,
    onBackClick: (() -> Unit)?,
    scrollBehavior: TopAppBarScrollBehavior,
    glassTopBarScope: UiKitGlassTopBarScope,
    scope: kotlinx.coroutines.CoroutineScope,
    listState: LazyListState,
    statusBarTop: Dp,
    onActionClick: () -> Unit
) {
    Box(Modifier.fillMaxWidth()) {
        // A null onBackClick passes null as the navigation slot, so no back button is drawn.
        SearchOverlayContent(
            state,
            stringResource(R.string.app_config_settings),
            stringResource(R.string.action_search),
            if (onBackClick != null) {
                { NavIconButton(onBackClick) }
            } else {
                null
            },
            {
                AppIconButton(onActionClick) {
                    Icon(Icons.Filled.Search, contentDescription = null)
                }
            },
            true,
            scrollBehavior,
            glassTopBarScope = glassTopBarScope
        )

        // Title bar area that scrolls the list back to the top on double tap
        if (!state.expanded) {
            // Drawn after the search bar, so it sits on top of it, and omitted while search is
            // expanded; the 72.dp start and 112.dp end insets keep it off the bar's edges, and its
            // 64.dp height starts below the status bar.
            DoubleTapToTopOverlay(
                { launchScrollToTop(scope, listState) },
                Modifier
                    .align(Alignment.TopStart)
                    .padding(start = 72.dp, top = statusBarTop, end = 112.dp)
                    .fillMaxWidth()
                    .height(64.dp)
            )
        }
    }
}

/**
 * The auto-mirrored arrow flips direction in right-to-left layouts.
 */
@Composable
private fun NavIconButton(onClick: () -> Unit) {
    AppIconButton(onClick) {
        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ScrollContent(
    contentScope: ColumnScope,
    scrollBehavior: TopAppBarScrollBehavior,
    listState: LazyListState,
    usesBackdrop: Boolean,
    glassTopBarScope: UiKitGlassTopBarScope,
    fabBottomPadding: Dp,
    scrollChromeState: ScrollChromeState?,
    content: @Composable ColumnScope.(Modifier) -> Unit
) {
    Box(Modifier.fillMaxSize()) {
        // Nested-scroll deltas from the content drive scrollBehavior; the recorder is chained only
        // when the backdrop is in use, otherwise an empty Modifier is added.
        val scrollModifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection)
            .then(if (usesBackdrop) glassTopBarScope.contentRecorder() else Modifier)

        content(contentScope, scrollModifier)

        // The FAB shows while the header chrome is hidden or not tracked
        ScrollToTopFAB(
            listState,
            scrollChromeState?.isChromeVisible != true,
            fabBottomPadding
        )
    }
}

/**
 * Launching in the remembered composition scope means the scroll animation is cancelled if the
 * screen leaves composition; the call returns at once while animateScrollToItem(0) suspends until
 * the list reaches the first item.
 */
private fun launchScrollToTop(
    scope: kotlinx.coroutines.CoroutineScope,
    listState: LazyListState
) {
    scope.launch {
        listState.animateScrollToItem(0)
    }
}
