/*
 * Holds the target package, its display label and a label-loading flag.
 */
package io.github.dalbetor.relay.ui.home.forward

data class AppForwardFilterUiState(
    val packageName: String = "",
    val appLabel: String = "",
    val isResolvingLabel: Boolean = false,
)
