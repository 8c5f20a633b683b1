package io.github.dalbetor.relay.ui.home.verification

import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import kotlinx.coroutines.Job

internal suspend fun handleNotificationPermissionResult(
    pendingNotificationPermissionEnable: MutableState<Boolean>,
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    settings: MutableState<VerificationSettingsSnapshot>,
) {
    // Capture the pending flag before clearing it; since every result resets it, a repeated
    // callback passes false to persistEnableNotification.
    val shouldPersistEnable = pendingNotificationPermissionEnable.value
    pendingNotificationPermissionEnable.value = false
    persistEnableNotification(
        repository,
        notifySaved,
        settings,
        shouldPersistEnable,
    )
}
