/*
 * Lays out a list screen whose content fills the page beneath a floating header column, made of a
 * top bar plus caller content, that slides upward with the animated offset from ScrollChromeState.
 * After each layout the header's measured height is stored locally and written into the shared
 * state, and that height sets the list's top padding. The top bar has two modes: selection mode
 * shows select-all, copy and delete, while normal mode shows back and share. Double-tapping the
 * title area and pressing the floating button both scroll listState back to the first item. The
 * private helpers at the end each compose one icon or one text.
 */
package io.github.dalbetor.relay.ui.record

import io.github.dalbetor.relay.core.R

import io.github.dalbetor.uikit.preview.MagiskMultiPreview
import io.github.dalbetor.uikit.scroll.ScrollChromeState
import io.github.dalbetor.uikit.surface.AppIconButton
import io.github.dalbetor.uikit.surface.AppTopBar
import io.github.dalbetor.uikit.surface.DoubleTapToTopOverlay
import io.github.dalbetor.uikit.surface.ScrollToTopFAB
import io.github.dalbetor.uikit.surface.chromeSurfaceColor
import io.github.dalbetor.uikit.surface.pageSurfaceColor
import io.github.dalbetor.uikit.surface.rememberUiKitGlassTopBar
import io.github.dalbetor.uikit.surface.uiKitSurfaceGlassSample
import io.github.dalbetor.uikit.theme.LocalUiKitSurfaceBlur
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.SelectAll
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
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
import top.yukonga.miuix.kmp.basic.Icon
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.outlined.History
import io.github.dalbetor.uikit.surface.AppIcon
import top.yukonga.miuix.kmp.basic.Text
import top.yukonga.miuix.kmp.basic.MiuixScrollBehavior

/**
 * MIUIX-based scaffold for the code record list screen.
 */
@Composable
fun CodeRecordScreenMiuix(
    title: String,
    isSelecting: Boolean,
    onBack: (() -> Unit)?,
    onSelectAll: () -> Unit,
    onCopy: () -> Unit,
    onDelete: () -> Unit,
    onShare: () -> Unit,
    topBarContent: @Composable () -> Unit,
    state: ScrollChromeState?,
    listState: LazyListState,
    bottomPadding: Dp,
    content: @Composable (PaddingValues, Modifier) -> Unit,
) {
    // One scroll behavior is shared: the content gets its nested-scroll connection and AppTopBar
    // gets the behavior itself, so the bar reacts to the list's scrolling.
    val scrollBehavior = MiuixScrollBehavior()
    // The content Box records the backdrop and the top bar samples it through this scope, but
    // recording only happens when surfaceBlur.usesBackdrop is true.
    val glassTopBarScope = rememberUiKitGlassTopBar()
    val surfaceBlur = LocalUiKitSurfaceBlur.current
    val coroutineScope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Holds 0 until the first onSizeChanged callback, and is remembered so the measurement
    // survives recomposition.
    var measuredHeaderHeightPx by remember { mutableIntStateOf(0) }
    // With no chrome state the offset is 0, so the header stays at its resting position.
    val headerOffset = state?.animatedHeaderOffsetY ?: 0f
    // Only upward offsets are kept, so the header never drops below its resting place; for
    // example, -40f px becomes -40px in dp, while 15f clamps to 0.dp.
    val headerOffsetDp = with(density) { headerOffset.coerceAtMost(0f).toDp() }
    val statusBarTop = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    // Until the header has been measured, assume the status bar plus a default bar height.
    val headerHeight = if (measuredHeaderHeightPx > 0) {
        with(density) { measuredHeaderHeightPx.toDp() }
    } else {
        // For example, a 24.dp status bar gives a fallback height of 144.dp.
        statusBarTop + 120.dp + 0.dp
    }
    // The list's top padding shrinks as the header slides up. A 144.dp header at offset -200.dp
    // gives -56.dp, which clamps to 0.dp.
    val listTopPadding = (headerHeight + headerOffsetDp + 0.dp).coerceAtLeast(0.dp)
    val navigationBarBottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    // Takes the larger of the caller's padding and the navigation bar inset, so 16.dp against
    // 48.dp gives 48.dp; the floating button uses the same value.
    val listBottomPadding = maxOf(bottomPadding, navigationBarBottom)

    // Children are stacked in order: the content first, the header column over it, and the
    // scroll-to-top button on top.
    Box(modifier = Modifier.fillMaxSize().background(pageSurfaceColor())) {
        Box(
            modifier = Modifier.fillMaxSize()
                .then(if (surfaceBlur.usesBackdrop) glassTopBarScope.contentRecorder() else Modifier),
        ) {
            // The content is given padding instead of being placed below the header, so it can
            // scroll underneath the header while its first item still starts clear of it.
            content(
                PaddingValues(top = listTopPadding, bottom = listBottomPadding),
                Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
            )
        }

        // This column is the header. Everything in it moves by headerOffsetDp and counts toward
        // the measured height.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.TopCenter)
                .offset(y = headerOffsetDp)
                .onSizeChanged { size ->
                    measuredHeaderHeightPx = size.height
                    // Writes the same pixel height into the shared chrome state when one is
                    // present.
                    state?.headerHeightPx = size.height
                },
        ) {
            Box(modifier = Modifier.fillMaxWidth()) {
                val topBarModifier = Modifier.uiKitSurfaceGlassSample(glassTopBarScope)
                val topBarInsets = WindowInsets.statusBars
                // With a backdrop the bar is transparent so the sampled glass shows through;
                // otherwise it uses the solid chrome color.
                val topBarContainerColor = if (surfaceBlur.usesBackdrop) {
                    Color.Transparent
                } else {
                    chromeSurfaceColor()
                }
                AppTopBar(
                    title = title,
                    modifier = topBarModifier,
                    navigationIcon = {
                        if (isSelecting) {
                            // Selection mode puts select-all in the navigation slot in place of
                            // back. Back appears only when not selecting and onBack is non-null;
                            // otherwise the slot is empty.
                            AppIconButton(
                                onClick = onSelectAll,
                                icon = {
                                    Icon(imageVector = Icons.Default.SelectAll, contentDescription = stringResource(R.string.action_select_all))
                                },
                            )
                        } else if (onBack != null) {
                            AppIconButton(
                                onClick = onBack,
                                icon = {
                                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.action_back))
                                },
                            )
                        }
                    },
                    actions = {
                        if (isSelecting) {
                            // Selection mode shows copy and delete; normal mode shows share only.
                            AppIconButton(
                                onClick = onCopy,
                                icon = {
                                    Icon(imageVector = Icons.Default.ContentCopy, contentDescription = stringResource(R.string.action_copy))
                                },
                            )
                            AppIconButton(
                                onClick = onDelete,
                                icon = {
                                    Icon(imageVector = Icons.Default.Delete, contentDescription = stringResource(R.string.action_delete))
                                },
                            )
                        } else {
                            // Share is always shown outside selection mode, even when onBack is
                            // null.
                            AppIconButton(
                                onClick = onShare,
                                icon = {
                                    Icon(imageVector = Icons.Default.Share, contentDescription = stringResource(R.string.action_share))
                                },
                            )
                        }
                    },
                    miuixScrollBehavior = scrollBehavior,
                    windowInsets = topBarInsets,
                    containerColor = topBarContainerColor,
                )

                // The overlay covers only the title region. It is inset 72.dp from the start and
                // 112.dp from the end so the navigation and action buttons stay tappable, and it
                // sits below the status bar at a height of 64.dp.
                DoubleTapToTopOverlay(
                    {
                        // animateScrollToItem suspends, so it runs in the composition-bound scope
                        // and is cancelled if the screen leaves composition.
                        coroutineScope.launch {
                            listState.animateScrollToItem(0)
                        }
                    },
                    Modifier
                        .align(Alignment.TopStart)
                        .padding(start = 72.dp, top = statusBarTop, end = 112.dp)
                        .fillMaxWidth()
                        .height(64.dp),
                )
            }
            // Sits under the bar inside the header column, so it moves with the header offset and
            // adds to the measured height.
            topBarContent()
        }

        // The visibility flag is true when there is no chrome state or the chrome is hidden. The
        // button gets listBottomPadding so it clears the navigation bar.
        ScrollToTopFAB(
            listState,
            state == null || !state.isChromeVisible,
            listBottomPadding,
        )
    }
}

/**
 * Previews with a null state, so the header never moves, the button flag is true, and the fallback
 * header height applies until the first measurement.
 */
@MagiskMultiPreview
@Composable
private fun CodeRecordScreenMiuixPreview() {
    // Because onBack is null and isSelecting is false, the navigation slot is empty and only share
    // is shown.
    CodeRecordScreenMiuix(
        title = "Code record",
        isSelecting = false,
        onBack = null,
        onSelectAll = {},
        onCopy = {},
        onDelete = {},
        onShare = {},
        topBarContent = {},
        state = null,
        listState = rememberLazyListState(),
        bottomPadding = 0.dp,
        content = { _, _ -> },
    )
}

/**
 * A bare back-arrow icon labelled with the back string, with no click handling.
 */
@Composable
private fun composeNavBackIcon() {
    AppIcon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back),
    )
}

/**
 * A history icon labelled with the code-records title string.
 */
@Composable
private fun composeRecordsNavIcon() {
    AppIcon(
        Icons.Outlined.History,
        contentDescription = stringResource(R.string.pref_code_records_title),
    )
}

/**
 * A delete icon with the delete label and no button wrapper.
 */
@Composable
private fun composeDeleteIcon() {
    AppIcon(
        Icons.Default.Delete,
        contentDescription = stringResource(R.string.action_delete),
    )
}

// Intentionally empty slot content.
@Composable
private fun composeEmptyContent() {
}

/**
 * Renders the same icon and label as composeNavBackIcon.
 */
@Composable
private fun composeToolbarBackIcon() {
    AppIcon(
        Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = stringResource(R.string.action_back),
    )
}

/**
 * A select-all icon with its label and no click handling.
 */
@Composable
private fun composeSelectAllIcon() {
    AppIcon(
        Icons.Default.SelectAll,
        contentDescription = stringResource(R.string.action_select_all),
    )
}

/**
 * Shows the fixed text "Record body" inside the caller's row; the modifier argument does not reach
 * the Text.
 */
@Composable
private fun RowScope.composeRecordBodyText(modifier: Modifier) {
    Text(text = "Record body")
}
