package io.github.dalbetor.relay.ui.home.verification

import android.content.Context
import io.github.dalbetor.relay.android.platform.notification.AndroidNotificationPlatformBridge
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

// Completes a pending "enable notification" request once the permission result is known.
internal suspend fun handleNotificationPermissionResult(
    context: Context,
    snackbarHostState: AppSnackbarHostState,
    pendingNotificationPermissionEnable: SettingsStateCell,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    settings: SettingsStateCell,
) {
    // With no pending request, neither branch matches and nothing is saved or shown.
    when {
        pendingNotificationPermissionEnable.value as Boolean &&
            AndroidNotificationPlatformBridge.hasPostNotificationsPermission(context) -> {
            // Always true here, because the branch condition already checked it.
            val pendingEnable = pendingNotificationPermissionEnable.value as Boolean
            // Cleared before the suspending save, so the request is consumed even if persisting
            // throws.
            pendingNotificationPermissionEnable.value = false
            persistEnableNotification(
                repository = repository,
                notifySaved = notifySaved,
                settings = settings,
                desired = pendingEnable,
            )
        }

        // Reached only when the permission is still missing: the request is dropped and a denial
        // message shown.
        pendingNotificationPermissionEnable.value as Boolean -> {
            pendingNotificationPermissionEnable.value = false
            snackbarHostState.showLatestSnackbar(context.getString(R.string.pref_code_notification_owner_permission_denied))
        }
    }
}
