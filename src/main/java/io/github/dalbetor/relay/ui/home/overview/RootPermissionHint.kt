/*
 * Resolves the root_permission_hint string resource through the given context and shows it via
 * showLatestSnackbar, suspending until that call returns.
 */
package io.github.dalbetor.relay.ui.home.overview

import android.content.Context
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

private suspend fun AppSnackbarHostState.showRootPermissionHint(context: Context) {
    showLatestSnackbar(context.getString(R.string.root_permission_hint))
}
