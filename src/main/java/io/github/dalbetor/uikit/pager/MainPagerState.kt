package io.github.dalbetor.uikit.pager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import unnamed.IntStateCell
import unnamed.MutableStateFactory
import unnamed.PagerController

class MainPagerState internal constructor(
    private val pagerState: PagerController,
    private val scope: CoroutineScope,
) {
    private var navigationJob: Job? = null
    private val lastValidPageState =
        IntStateCell(coerceInPageRange((pagerState.scrollPosition.currentPage as IntStateCell).getInt()))
    private val selectedPageState = IntStateCell(getLastValidPage())
    private val isNavigatingState = MutableStateFactory.create(false)

    fun getPagerState(): PagerController = pagerState

    fun getSelectedPage(): Int = selectedPageState.getInt()

    /**
     * Out-of-range values fall back to the last valid page.
     */
    fun getSettledPage(): Int =
        (pagerState.settledPageState.value as Number).toInt().validOr(getLastValidPage())

    fun getCurrentPage(): Int =
        (pagerState.scrollPosition.currentPage as IntStateCell).getInt().validOr(getLastValidPage())

    fun isNavigating(): Boolean = isNavigatingState.value

    fun animateToPage(page: Int) {
        val targetPage = page
        // An out-of-range target or the already selected page is ignored.
        if (!targetPage.isValidPage() || targetPage == getSelectedPage()) return

        navigationJob?.cancel()
        setSelectedPage(targetPage)
        setLastValidPage(targetPage)
        setNavigating(true)
        navigationJob = scope.launch {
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
        if (!targetPage.isValidPage()) return

        navigationJob?.cancel()
        // Clearing the job makes a cancelled animation's finally block see a mismatch, so it
        // neither clears the flag nor syncs over this jump.
        navigationJob = null
        setNavigating(false)
        setSelectedPage(targetPage)
        setLastValidPage(targetPage)
        // This launch is not kept as navigationJob, so a later navigation does not cancel it.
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

    fun syncPage() {
        val currentPage = getCurrentPage()
        if (currentPage.isValidPage()) {
            setLastValidPage(currentPage)
            // While an animation runs, the selected page stays on its target and only the last
            // valid page follows the scroll.
            if (!isNavigating()) {
                setSelectedPage(currentPage)
            }
        }
    }

    private fun getLastValidPage(): Int = lastValidPageState.getInt()

    private fun setLastValidPage(page: Int) {
        lastValidPageState.setInt(page)
    }

    private fun setNavigating(value: Boolean) {
        isNavigatingState.value = value
    }

    private fun setSelectedPage(page: Int) {
        selectedPageState.setInt(page)
    }

    private fun coerceInPageRange(page: Int): Int {
        // An empty pager yields 0; with 5 pages, 7 becomes 4.
        return if (pagerState.pageCount() <= 0) 0 else page.coerceIn(0, pagerState.pageCount() - 1)
    }

    private fun Int.validOr(fallback: Int): Int = if (isValidPage()) this else fallback

    private fun Int.isValidPage(): Boolean = this in 0 until pagerState.pageCount()
}
