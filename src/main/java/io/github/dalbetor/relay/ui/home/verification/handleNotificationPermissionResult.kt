/*
 * Decides what follows once the notification permission prompt returns. If an enable request is
 * pending and posting is allowed, the flag is cleared and the value is saved through
 * persistEnableNotification. If a request is pending but posting is not allowed, the flag is
 * cleared and a denial snackbar is shown. When nothing is pending, neither branch runs and nothing
 * changes.
 */
package io.github.dalbetor.relay.ui.home.verification

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import androidx.core.content.ContextCompat
import kotlinx.coroutines.Job

// Completes a pending "enable notification" request once the permission result is known.
internal suspend fun handleNotificationPermissionResult(
    context: Context,
    snackbarHostState: AppSnackbarHostState,
    pendingNotificationPermissionEnable: MutableState<Boolean>,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    settings: MutableState<VerificationSettingsSnapshot>,
) {
    when {
        pendingNotificationPermissionEnable.value &&
            hasPostNotificationsPermission(context) -> {
            // Because this branch requires the flag, pendingEnable is always true here.
            val pendingEnable = pendingNotificationPermissionEnable.value
            // The flag is cleared before saving, so a later call finds nothing pending and does
            // not save again.
            pendingNotificationPermissionEnable.value = false
            persistEnableNotification(
                repository = repository,
                notifySaved = notifySaved,
                settings = settings,
                desired = pendingEnable,
            )
        }

        // Reached only when a request is pending and the permission check failed, which can happen
        // only on Android 13 or later.
        pendingNotificationPermissionEnable.value -> {
            pendingNotificationPermissionEnable.value = false
            snackbarHostState.showLatestSnackbar(context.getString(R.string.pref_code_notification_owner_permission_denied))
        }
    }
}

/** Whether this app may post notifications (always so before Android 13). */
internal fun hasPostNotificationsPermission(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
        ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
