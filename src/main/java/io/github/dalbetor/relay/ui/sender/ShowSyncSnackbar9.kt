/*
 * Private suspend helper that shows the sync message on the given host through showLatestSnackbar,
 * using the string resource resolved by the Context passed in.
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
