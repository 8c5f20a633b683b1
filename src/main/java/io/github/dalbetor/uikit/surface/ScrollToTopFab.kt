package io.github.dalbetor.uikit.surface

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch

/**
 * @Description：返回置顶按钮容器（列表）。
 * @Description_en: Scroll-to-top FAB for a LazyListState, aligned to the bottom end of the parent Box.
 * Shown only while the list is not at its top.
 */
@Composable
fun BoxScope.ScrollToTopFAB(
    listState: LazyListState,
    visible: Boolean = true,
    yOffset: Dp = 0.dp,
) {
    // 判断列表是否在顶部 / Check if list is at top
    val isAtTop by remember {
        // derivedStateOf folds every scroll frame into one boolean, so this recomposes only when
        // the at-top state flips. Item 0 scrolled partly out of view does not count as at top.
        derivedStateOf {
            listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        }
    }
    // Scrolls launched from this scope are cancelled when the button leaves the composition.
    val scope = rememberCoroutineScope()
    val shouldShow = visible && !isAtTop

    // Bottom padding is 24dp plus yOffset. For example, a yOffset of 56dp places the button 80dp
    // above the Box's bottom.
    AnimatedVisibility(
        visible = shouldShow,
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(end = 16.dp, bottom = 24.dp + yOffset + 0.dp),
        enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 }),
        exit = fadeOut() + slideOutVertically(targetOffsetY = { it / 2 }),
    ) {
        AppFloatingActionButton(
            {
                // 滚动列表到顶部 / Scroll list to top
                scope.launch {
                    listState.animateScrollToItem(0)
                }
            },
            Icons.Filled.ArrowUpward,
            "Scroll to top",
        )
    }
}

/**
 * @Description：返回置顶按钮容器（滚动状态）。
 * @Description_en: Scroll-to-top FAB for a ScrollState, aligned to the bottom end of the parent Box.
 * Shown only while the content is not at its top.
 */
@Composable
fun BoxScope.ScrollToTopFAB(
    scrollState: ScrollState,
    visible: Boolean = true,
    yOffset: Dp = 0.dp,
) {
    // 判断滚动状态是否在顶部 / Check if scroll state is at top
    val isAtTop by remember { derivedStateOf { scrollState.value == 0 } }
    val scope = rememberCoroutineScope()
    val shouldShow = visible && !isAtTop

    AnimatedVisibility(
        visible = shouldShow,
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .padding(end = 16.dp, bottom = 24.dp + yOffset + 0.dp),
        enter = fadeIn() + slideInVertically(initialOffsetY = { it / 2 }),
        exit = fadeOut() + slideOutVertically(targetOffsetY = { it / 2 }),
    ) {
        AppFloatingActionButton(
            {
                // 滚动到顶部 / Scroll to top
                scope.launch {
                    scrollState.animateScrollTo(0)
                }
            },
            Icons.Filled.ArrowUpward,
            "Scroll to top",
        )
    }
}

/**
 * @Description：滚动置顶响应
 * @Description_en: Scrolls the list to its first item whenever a positive signal changes.
 * @param signal  传入信号，可由父视图递增计数
 */
@Composable
fun ScrollToTopEffect(
    lazyListState: LazyListState,
    signal: Int
) {
    // Keyed on signal, so each new value restarts the effect and cancels a scroll still in
    // progress. Passing the same value again does nothing.
    LaunchedEffect(signal) {
        // Zero means nothing has been requested yet, so the first composition does not move the
        // list. Negative values are ignored too.
        if (signal > 0) {
            // Jumps with no animation, unlike the button's animated scroll.
            lazyListState.scrollToItem(0)
        }
    }
}
