/*
 * Lays out a record list screen with a header column (top app bar plus a caller-supplied selection
 * title) floating over full-screen content, plus a scroll-to-top button. The content receives top
 * padding equal to the header's measured height plus the chrome state's upward header offset, so
 * the list starts below the header and follows it as it slides away. Each measured header height
 * is written to local state and to the shared chrome state, and the next composition uses it for
 * padding. Multi-select mode swaps the back and share buttons for select-all, delete and copy.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.relay.core.R

import io.github.dalbetor.uikit.scroll.ScrollChromeState
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.DoubleTapToTopOverlay
import io.github.dalbetor.uikit.surface.ScrollToTopFAB
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.rememberTopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CodeRecordScreenMaterial(
    title: String,
    isMultiSelecting: Boolean,
    onBackOrExit: (() -> Unit)?,
    onSelectAll: () -> Unit,
    onDelete: () -> Unit,
    onCopy: () -> Unit,
    onShare: () -> Unit,
    selectedTitle: @Composable () -> Unit,
    topBarChromeState: ScrollChromeState?,
    listState: LazyListState,
    contentBottomPadding: Dp,
    content: @Composable (contentPadding: PaddingValues, modifier: Modifier) -> Unit,
) {
    val scrollBehavior = TopAppBarDefaults.pinnedScrollBehavior(rememberTopAppBarState())
    val topBarScope = rememberUiKitGlassTopBar()
    val backdropTopBarAvailable = LocalUiKitSurfaceBlur.current.usesBackdrop
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Holds the header height in pixels, where 0 means not yet measured; the onSizeChanged
    // callback on the header column fills it after the first layout.
    val measuredHeaderHeightPx = remember { mutableIntStateOf(0) }
    // Only upward offsets are used: an offset of -40f px becomes -40 px in dp, while a positive
    // offset such as 10f is clamped to 0 so the header never moves below its resting place; a null
    // chrome state also gives 0.
    val contentTopOffsetY =
        with(density) {
            (topBarChromeState?.animatedHeaderOffsetY ?: 0f)
                .coerceAtMost(0f)
                .toDp()
        }
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Until the header has been measured, estimate its height from the status bar inset.
    val headerHeight =
        if (measuredHeaderHeightPx.intValue > 0) {
            with(density) { measuredHeaderHeightPx.intValue.toDp() }
        } else {
            statusBarTop + 120.dp
        }
    // Padding follows the header as it slides up but never goes negative: a 150 dp header with a
    // -200 dp offset gives -50 dp, which is raised to 0 dp.
    val contentTopPadding = (headerHeight + contentTopOffsetY).coerceAtLeast(0.dp)
    // Takes the larger of the caller's bottom padding and the navigation bar inset, e.g. 16 dp
    // against 48 dp gives 48 dp; the same value pads the content bottom and lifts the FAB.
    val fabBottomPadding =
        maxOf(contentBottomPadding, WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding())

    Box(modifier = Modifier.fillMaxSize()) {
        // The content is wrapped with the top bar scope's recorder only when the backdrop blur is
        // in use; in that case the top bar samples the same scope and its container colors are
        // transparent.
        Box(
            modifier =
                Modifier.fillMaxSize()
                    .then(if (backdropTopBarAvailable) topBarScope.contentRecorder() else Modifier),
        ) {
            // The caller must apply the given modifier to its scrolling list so the pinned scroll
            // behavior receives nested scroll events.
            content(
                PaddingValues(top = contentTopPadding, bottom = fabBottomPadding),
                Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            )
        }
        // Declared after the content box, so the header draws above the list and is shifted by the
        // same offset that reduces the content padding.
        Column(
            modifier =
                Modifier.fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .offset(y = contentTopOffsetY)
                    .onSizeChanged { size ->
                        measuredHeaderHeightPx.intValue = size.height
                        // Shares the measured height with the chrome state holder so it sees the
                        // same header size as this layout.
                        topBarChromeState?.headerHeightPx = size.height
                    },
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                AppTopBar(
                    title = title,
                    modifier = Modifier.uiKitSurfaceGlassSample(topBarScope),
                    navigationIcon = {
                        if (isMultiSelecting) {
                            AppIconButton(onClick = onSelectAll) {
                                Icon(imageVector = Icons.Default.SelectAll, contentDescription = stringResource(R.string.action_select_all))
                            }
                        } else if (onBackOrExit != null) {
                            AppIconButton(onClick = onBackOrExit) {
                                Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
                            }
                        }
                    },
                    actions = {
                        if (isMultiSelecting) {
                            AppIconButton(onClick = onDelete) {
                                Icon(imageVector = Icons.Default.Delete, contentDescription = stringResource(R.string.action_delete))
                            }
                            AppIconButton(onClick = onCopy) {
                                Icon(imageVector = Icons.Default.ContentCopy, contentDescription = stringResource(R.string.action_copy))
                            }
                        } else {
                            AppIconButton(onClick = onShare) {
                                Icon(imageVector = Icons.Default.Share, contentDescription = stringResource(R.string.action_share))
                            }
                        }
                    },
                    scrollBehavior = scrollBehavior,
                    windowInsets = WindowInsets.statusBars,
                    containerColor = if (backdropTopBarAvailable) Color.Transparent else chromeSurfaceColor(),
                    scrolledContainerColor = if (backdropTopBarAvailable) Color.Transparent else chromeSurfaceColor(),
                )
                // The double-tap area spans the title strip, inset 72 dp from the start and 112 dp
                // from the end, below the status bar and 64 dp tall, leaving the icon buttons
                // free; scrolling runs in the remembered coroutine scope because the animated
                // scroll suspends.
                DoubleTapToTopOverlay(
                    onDoubleTap = { scope.launch { listState.animateScrollToItem(0) } },
                    modifier =
                        Modifier.align(Alignment.TopStart)
                            .padding(start = 72.dp, top = statusBarTop, end = 112.dp)
                            .fillMaxWidth()
                            .height(64.dp),
                )
            }
            // Placed inside the header column, so its height is counted in the measured header
            // height and therefore in the content padding.
            selectedTitle()
        }
        // Shown unless the chrome state reports the chrome as visible; with a null chrome state
        // the comparison `null != true` is true, so the button is always allowed to show.
        ScrollToTopFAB(
            listState = listState,
            visible = topBarChromeState?.isChromeVisible != true,
            yOffset = fabBottomPadding,
        )
    }
}
