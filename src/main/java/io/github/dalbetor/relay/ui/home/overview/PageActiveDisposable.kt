/*
 * A Compose disposal result that marks the overview page inactive, but only if it was active when
 * created.
 */
package io.github.dalbetor.relay.ui.home.overview

import androidx.compose.runtime.DisposableEffectResult

class PageActiveDisposable(
    private val isActive: Boolean,
    private val viewModel: OverviewViewModel,
) : DisposableEffectResult {
    override fun dispose() {
        if (isActive) {
            viewModel.setPageActive(false)
        }
    }
}
