@file:JvmName("ScrollChromeStateKt")

package io.github.dalbetor.uikit.scroll

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListLayoutInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

private const val CHROME_SCROLL_THRESHOLD_PX: Int = 32

private const val BOTTOM_REVEAL_SCROLL_THRESHOLD_PX: Int = 96

/**
 * Shows or hides scroll-linked chrome (top bar, bottom bar). Scrolling one way for at least the
 * threshold hides (down) or shows (up) it; the top of the content always shows it, and the bottom
 * shows it after a longer downward scroll. headerOffsetY follows the scroll between 0 and
 * -HEADER_MAX_OFFSET_PX.
 */
@Stable
class ScrollChromeState {
    var isChromeVisible: Boolean by mutableStateOf(true)
        private set
    var headerOffsetY: Float by mutableFloatStateOf(0f)
        private set
    /** Written back by [BindScrollChromeHeaderOffset] with each animated frame. */
    var animatedHeaderOffsetY: Float by mutableFloatStateOf(0f)
    /** The measured height of the header that slides with headerOffsetY. */
    var headerHeightPx: Int by mutableIntStateOf(0)

    // Distance scrolled in the current direction; a change of direction starts it again.
    private var runPx: Int = 0

    fun onScrollDelta(deltaPx: Int, atTop: Boolean, atBottom: Boolean) {
        runPx = if (deltaPx.signMatches(runPx)) runPx + deltaPx else deltaPx
        headerOffsetY = (headerOffsetY - deltaPx).coerceIn(-HEADER_MAX_OFFSET_PX, 0f)
        when {
            atTop -> show()
            atBottom && runPx >= BOTTOM_REVEAL_SCROLL_THRESHOLD_PX -> isChromeVisible = true
            runPx >= CHROME_SCROLL_THRESHOLD_PX -> isChromeVisible = false
            runPx <= -CHROME_SCROLL_THRESHOLD_PX -> isChromeVisible = true
        }
    }

    fun resetForPageTransition() {
        runPx = 0
        show()
    }

    fun animateToTop() {
        runPx = 0
        show()
    }

    private fun show() {
        isChromeVisible = true
        headerOffsetY = 0f
    }
}

private const val HEADER_MAX_OFFSET_PX: Float = 192f

@Composable
fun rememberScrollChromeState(): ScrollChromeState = remember { ScrollChromeState() }

@Composable
fun ReportLazyListScrollToChrome(
    listState: LazyListState,
    state: ScrollChromeState?,
) {
    // Restarts when either argument changes. A null state reports nothing.
    LaunchedEffect(listState, state) {
        val target: ScrollChromeState = state ?: return@LaunchedEffect
        // Seeded from the current position so the first emission reports a relative delta, not an
        // absolute offset.
        var previousIndex: Int = listState.firstVisibleItemIndex
        var previousOffset: Int = listState.firstVisibleItemScrollOffset
        snapshotFlow { lazyListIndexOffsetPair(listState) }
            .distinctUntilChanged()
            .collect { (index: Int, offset: Int) ->
                // Moving to another first item counts as a full threshold step.
                val delta: Int = when {
                    // Moving to a different first item reports a fixed ±32 px rather than an
                    // offset difference, since offsets of different items can't be compared. From
                    // item 3 at offset 200 to item 4 at offset 10 reports 32, not -190.
                    index > previousIndex -> CHROME_SCROLL_THRESHOLD_PX
                    index < previousIndex -> -CHROME_SCROLL_THRESHOLD_PX
                    else -> offset - previousOffset
                }
                val layoutInfo: LazyListLayoutInfo = listState.layoutInfo
                val lastVisibleItem: LazyListItemInfo? = layoutInfo.visibleItemsInfo.lastOrNull()
                // Bottom means the final item is visible and its end fits inside the viewport. An
                // empty list has no visible items, so this is false.
                val isAtBottom: Boolean = lastVisibleItem != null &&
                    lastVisibleItem.index >= layoutInfo.totalItemsCount - 1 &&
                    (
                        lastVisibleItem.offset + lastVisibleItem.size <=
                            layoutInfo.viewportEndOffset
                        )
                target.onScrollDelta(
                    deltaPx = delta,
                    atTop = index == 0 && offset == 0,
                    atBottom = isAtBottom,
                )
                previousIndex = index
                previousOffset = offset
            }
    }
}

@Composable
fun ReportScrollStateToChrome(
    scrollState: ScrollState,
    state: ScrollChromeState?,
) {
    LaunchedEffect(scrollState, state) {
        val target: ScrollChromeState = state ?: return@LaunchedEffect
        var previousValue: Int = scrollState.value
        // When content fits, maxValue is 0, so position 0 reports both atTop and atBottom.
        snapshotFlow { scrollStateValue(scrollState) }
            .distinctUntilChanged()
            .collect { current: Int ->
                target.onScrollDelta(
                    deltaPx = current - previousValue,
                    atTop = current == 0,
                    atBottom = current >= scrollState.maxValue,
                )
                previousValue = current
            }
    }
}

/** What [ReportLazyListScrollToChrome] watches: the first visible item and its scroll offset. */
internal fun lazyListIndexOffsetPair(listState: LazyListState): Pair<Int, Int> =
    listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset

/** What [ReportScrollStateToChrome] watches: the scroll position. */
internal fun scrollStateValue(scrollState: ScrollState): Int = scrollState.value

@Composable
fun BindScrollChromeHeaderOffset(
    state: ScrollChromeState,
    durationMillis: Int = 160,
) {
    // Hiding (negative offset) animates over the given duration, revealing snaps immediately.
    val headerOffsetY: Float by animateFloatAsState(
        targetValue = state.headerOffsetY,
        animationSpec = if (state.headerOffsetY >= 0f) tween(durationMillis = durationMillis) else tween(durationMillis = 0),
        label = "headerOffsetY",
    )

    // Copies each animated frame value back into the state.
    LaunchedEffect(state, headerOffsetY) {
        state.animatedHeaderOffsetY = headerOffsetY
    }
}

private fun Int.signMatches(
    other: Int,
): Boolean = this == 0 || (this > 0 && other > 0) || (this < 0 && other < 0)
