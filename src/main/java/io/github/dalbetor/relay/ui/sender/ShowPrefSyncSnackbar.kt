/*
 * Shows a fixed snackbar message from the string resource, with no action label and no result
 * returned to the caller.
 */
package io.github.dalbetor.relay.ui.sender

import android.content.Context
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun showPrefSyncSnackbar(
    snackbarHostState: AppSnackbarHostState,
    context: Context
) {
    snackbarHostState.showLatestSnackbar(
        message = context.getString(R.string.pref_sync_snackbar)
    )
}
