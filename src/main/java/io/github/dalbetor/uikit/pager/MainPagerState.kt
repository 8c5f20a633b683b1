/*
 * Keeps a selected page for a Compose pager apart from where the underlying PagerState is actually
 * scrolled. rememberMainPagerState creates the PagerState and wraps it. animateToPage sets the
 * selected page at once, then launches springAnimateToPage, which feeds a spring animation into
 * scrollBy and snaps with scrollToPage if it ends off target. While that job runs, syncPage
 * updates only the last valid page, so the selection stays on the target until the newest job
 * finishes. scrollToPage and cancelNavigation cancel the running job and clear the navigating
 * flag.
 */
package io.github.dalbetor.uikit.pager

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch

/**
 * Pixel thresholds used by springAnimateToPage to skip tiny scroll steps, detect partly consumed
 * steps and decide when the spring has settled.
 */
private const val MAX_SCROLL_CONSUMPTION_ERROR_PX = 0.1f
private const val MAX_SETTLE_DISTANCE_PX = 1f
private const val MIN_SCROLL_DELTA_PX = 0.5f
private const val MIN_SETTLE_VELOCITY_PX = 0.1f

@Composable
fun rememberMainPagerState(
    pageCount: () -> Int,
    initialPage: Int = 0,
    scope: CoroutineScope = rememberCoroutineScope(),
): MainPagerState {
    // Only the lower bound is enforced here; an index past the last page is passed on unchanged.
    val safeInitialPage = initialPage.coerceAtLeast(0)
    val materialState = rememberPagerState(
        initialPage = safeInitialPage,
        pageCount = pageCount,
    )

    // A new PagerState or scope creates a new wrapper, which starts its selection from the pager's
    // current page.
    return remember(materialState, scope) {
        MainPagerState(
            pagerState = materialState,
            scope = scope,
        )
    }
}

/**
 * Animates the pager to [targetPage] with a spring by scrolling the pixel distance to it.
 *
 * If a scroll step is not fully consumed, the animation stops and the pager snaps to the
 * target page; it also snaps when the animation ends on another page.
 */
internal suspend fun PagerState.springAnimateToPage(targetPage: Int) {
    // When pageCount is 0 every target fails this check, so nothing scrolls or snaps.
    if (targetPage !in 0 until pageCount) return

    var needsExactTarget = false
    scroll(MutatePriority.UserInput) {
        val pageDistancePx = layoutInfo.pageSize + layoutInfo.pageSpacing
        // Example: currentPage 1 with offset 0.25, targetPage 3, page size 1000 and spacing 16
        // gives remaining 1.75 and a distance of 1778 px.
        val remaining = targetPage - currentPage - currentPageOffsetFraction
        val distancePx = remaining * pageDistancePx
        if (abs(distancePx) <= MIN_SCROLL_DELTA_PX) return@scroll

        var previousValue = 0f
        var isFinished = false
        // The animated value is the total distance covered so far, while previousValue counts only
        // the pixels the pager actually consumed.
        val animationState = AnimationState(initialValue = 0f, initialVelocity = 0.01f)
        animationState.animateTo(
            targetValue = distancePx,
            animationSpec = PagerNavigationSpringSpec,
        ) {
            // The spring keeps producing frames after the early finish, but each of them is
            // ignored here.
            if (isFinished) return@animateTo

            val dragDelta = value - previousValue
            if (abs(dragDelta) > MIN_SCROLL_DELTA_PX) {
                val consumed = scrollBy(dragDelta)
                previousValue += consumed
                // The pager took less than it was asked for, for example at a scroll bound, so
                // scrolling stops and a snap follows.
                if (abs(dragDelta - consumed) > MAX_SCROLL_CONSUMPTION_ERROR_PX) {
                    needsExactTarget = true
                    isFinished = true
                }
            }
            // Deltas of 0.5 px or less are not scrolled yet: they add up into a later frame's
            // delta or the final correction.

            if (abs(velocity) < MIN_SETTLE_VELOCITY_PX &&
                abs(distancePx - previousValue) < MAX_SETTLE_DISTANCE_PX
            ) {
                // The spring is nearly still and within 1 px of the target, so the rest is left to
                // the final correction.
                isFinished = true
            }
        }

        // Covers leftover pixels, such as sub-threshold deltas or an early stop.
        val finalDelta = distancePx - previousValue
        if (abs(finalDelta) > MIN_SCROLL_DELTA_PX) {
            scrollBy(finalDelta)
        }
    }

    // This runs after the scroll block has returned, so the snap does not compete with it.
    if (needsExactTarget || currentPage != targetPage) {
        scrollToPage(targetPage)
    }
}

class MainPagerState internal constructor(
    private val pagerState: PagerState,
    private val scope: CoroutineScope,
) {
    /**
     * Holds the newest animateToPage job, which its finally block compares against itself.
     */
    private var navigationJob: Job? = null
    /**
     * The last in-range page, used as a fallback when the pager reports an index outside 0 until
     * pageCount.
     */
    private val lastValidPageState =
        mutableIntStateOf(coerceInPageRange(pagerState.currentPage))
    private val selectedPageState = mutableIntStateOf(getLastValidPage())
    private val isNavigatingState = mutableStateOf(false)

    fun getPagerState(): PagerState = pagerState

    fun getSelectedPage(): Int = selectedPageState.intValue

    fun getSettledPage(): Int =
        pagerState.settledPage.validOr(getLastValidPage())

    fun getCurrentPage(): Int =
        pagerState.currentPage.validOr(getLastValidPage())

    fun isNavigating(): Boolean = isNavigatingState.value

    fun animateToPage(page: Int) {
        val targetPage = page
        // A target equal to the selected page is ignored, even when the pager currently shows
        // another page.
        if (!targetPage.isValidPage() || targetPage == getSelectedPage()) return

        navigationJob?.cancel()
        setSelectedPage(targetPage)
        setLastValidPage(targetPage)
        setNavigating(true)
        navigationJob = scope.launch {
            // This is captured so the finally block can tell whether a newer call has replaced
            // navigationJob.
            val currentJob = coroutineContext.job
            try {
                pagerState.springAnimateToPage(targetPage)
            } finally {
                // Only the most recent navigation clears the navigating flag.
                if (navigationJob == currentJob) {
                    setNavigating(false)
                    syncPage()
                }
            }
        }
    }

    fun scrollToPage(page: Int) {
        val targetPage = page
        // Unlike animateToPage, this also runs when the target is already selected.
        if (!targetPage.isValidPage()) return

        navigationJob?.cancel()
        navigationJob = null
        setNavigating(false)
        setSelectedPage(targetPage)
        setLastValidPage(targetPage)
        scope.launch {
            pagerState.scrollToPage(targetPage)
        }
    }

    fun cancelNavigation() {
        navigationJob?.cancel()
        navigationJob = null
        setNavigating(false)
        syncPage()
    }

    /**
     * While a navigation runs, only the last valid page follows the pager, so the selection stays
     * on the target.
     */
    fun syncPage() {
        val currentPage = getCurrentPage()
        if (currentPage.isValidPage()) {
            setLastValidPage(currentPage)
            if (!isNavigating()) {
                setSelectedPage(currentPage)
            }
        }
    }

    private fun getLastValidPage(): Int = lastValidPageState.intValue

    private fun setLastValidPage(page: Int) {
        lastValidPageState.intValue = page
    }

    private fun setNavigating(value: Boolean) {
        isNavigatingState.value = value
    }

    private fun setSelectedPage(page: Int) {
        selectedPageState.intValue = page
    }

    private fun coerceInPageRange(page: Int): Int {
        // Example: with pageCount 3, page 5 becomes 2; with pageCount 0, any page becomes 0.
        return if (pagerState.pageCount <= 0) 0 else page.coerceIn(0, pagerState.pageCount - 1)
    }

    private fun Int.validOr(fallback: Int): Int = if (isValidPage()) this else fallback

    /**
     * This is false for every value when pageCount is 0.
     */
    private fun Int.isValidPage(): Boolean = this in 0 until pagerState.pageCount
}
