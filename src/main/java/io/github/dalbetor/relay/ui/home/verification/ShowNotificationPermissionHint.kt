/*
 * Resolves the notification-permission hint string through the given Context and passes it to the
 * host's showLatestSnackbar helper, suspending until that call returns.
 */
package io.github.dalbetor.relay.ui.home.verification

import android.content.Context
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun showNotificationPermissionHint(
    snackbarHostState: AppSnackbarHostState,
    context: Context,
) {
    snackbarHostState.showLatestSnackbar(
        context.getString(R.string.pref_code_notification_owner_permission_settings_hint),
    )
}
