/*
 * Compose disposal result that clears the view model's page-active flag when the effect is
 * disposed.
 */
package io.github.dalbetor.relay.ui.record

import androidx.compose.runtime.DisposableEffectResult

internal class PageActiveDisposable(
    private val isActive: Boolean,
    private val viewModel: CodeRecordViewModel
) : DisposableEffectResult {
    override fun dispose() {
        // When built with isActive false, dispose does nothing.
        if (isActive) {
            viewModel.setPageActive(false)
        }
    }
}
