/*
 * Handle for one queued snackbar: its visuals, plus suspend calls that end it as acted on or
 * dismissed.
 */
package io.github.dalbetor.uikit.common

interface AppSnackbarData {
    suspend fun performAction()
    suspend fun dismiss()
    val visuals: AppSnackbarVisuals
}
