/*
 * Defines overview events; the one event carries whether status diagnostics should be shown.
 */
package io.github.dalbetor.relay.ui.home.overview

sealed interface OverviewEvent {
    data class StatusDiagnosticsVisibilityChanged(val visible: Boolean) : OverviewEvent
}
