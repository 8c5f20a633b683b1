/*
 * Collects overview events and turns a change in diagnostics visibility into a snackbar message.
 * The message is the shown or hidden text, picked from the event's visible flag.
 */
package io.github.dalbetor.relay.ui.home.overview

import android.content.Context

import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHostState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class StatusDiagnosticsCollector(
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: AppSnackbarHostState,
) : FlowCollector<OverviewEvent> {
    override suspend fun emit(value: OverviewEvent) {
        // This when is a statement with no else branch, so any event other than a visibility
        // change does nothing.
        when (value) {
            is OverviewEvent.StatusDiagnosticsVisibilityChanged -> showMessage(
                coroutineScope = coroutineScope,
                snackbarHostState = snackbarHostState,
                message = if (value.visible) {
                    context.getString(R.string.overview_runtime_diagnostics_shown)
                } else {
                    context.getString(R.string.overview_runtime_diagnostics_hidden)
                },
            )
        }
    }
}
