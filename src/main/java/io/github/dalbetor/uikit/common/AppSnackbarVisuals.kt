/*
 * Library-independent snackbar content: message, optional action label, dismiss-button flag and
 * duration.
 */
package io.github.dalbetor.uikit.common

data class AppSnackbarVisuals(
    val message: String,
    val actionLabel: String?,
    val withDismissAction: Boolean,
    val duration: AppSnackbarDuration,
)
