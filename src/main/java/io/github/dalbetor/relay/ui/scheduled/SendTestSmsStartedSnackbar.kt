package io.github.dalbetor.relay.ui.scheduled

import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

/**
 * This is a suspend function, so it must run from a coroutine or another suspend function.
 */
internal suspend fun showSmsTestStartedSnackbar(
    snackbarHostState: AppSnackbarHostState,
    smsTestStartedText: String,
) {
    snackbarHostState.showLatestSnackbar(smsTestStartedText)
}
