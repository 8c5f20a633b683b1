/*
 * Shows a snackbar saying a sender could not be enabled. The message is filled in with the
 * validation result's own message, so the user sees why.
 */
package io.github.dalbetor.relay.ui.sender

import android.content.Context
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.sender.SenderValidationResult
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun showEnableFailedSnackbar(
    snackbarHostState: AppSnackbarHostState,
    context: Context,
    result: SenderValidationResult
) {
    snackbarHostState.showLatestSnackbar(
        message = context.getString(R.string.sender_enable_failed, result.message)
    )
}
