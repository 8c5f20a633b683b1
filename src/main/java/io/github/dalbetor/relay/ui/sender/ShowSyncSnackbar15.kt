/*
 * Shows the sync snackbar text through showLatestSnackbar and suspends while it runs; it is
 * private to this file, so other files cannot call it.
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
    snackbarHostState.showLatestSnackbar(context.getString(R.string.pref_sync_snackbar))
}
