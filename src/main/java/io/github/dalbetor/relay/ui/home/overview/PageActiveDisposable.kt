package io.github.dalbetor.relay.ui.home.overview

import unnamed.Disposable

class PageActiveDisposable(
    private val isActive: Boolean,
    private val viewModel: OverviewViewModel,
) : Disposable {
    /**
     * Marks the page inactive only if it was active when this was created.
     */
    override fun dispose() {
        if (isActive) {
            viewModel.setPageActive(false)
        }
    }
}
