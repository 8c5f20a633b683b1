/*
 * Suspends while it shows the sync message from the string resources through showLatestSnackbar;
 * being private, only code in this file can call it.
 */
package io.github.dalbetor.relay.ui.sender

import android.content.Context
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

private suspend fun showSyncSnackbar(
    snackbarHostState: AppSnackbarHostState,
    context: Context,
) {
    // The text is resolved through the given Context on each call, so it follows that Context's
    // resources.
    snackbarHostState.showLatestSnackbar(context.getString(R.string.pref_sync_snackbar))
}
