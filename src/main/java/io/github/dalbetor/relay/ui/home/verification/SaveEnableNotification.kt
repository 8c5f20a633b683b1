/*
 * Turns a yes/no choice into which side owns the code notification, APP or PHONE. It saves that
 * through the repository, swaps the held snapshot for the one returned, then signals the save.
 */
package io.github.dalbetor.relay.ui.home.verification

import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.VerificationSettingsSnapshot
import io.github.dalbetor.relay.contract.settings.VerificationSettingsUpdate
import io.github.dalbetor.smscode.runtime.common.prefs.CodeNotificationOwner
import kotlinx.coroutines.Job

/**
 * Always passes true, so the app becomes the owner.
 */
internal suspend fun saveEnableNotification(
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    settings: MutableState<VerificationSettingsSnapshot>,
) = persistEnableNotification(repository, notifySaved, settings, true)

/** Stores the app (desired) or the phone as the owner of the code notification. */
internal suspend fun persistEnableNotification(
    repository: SettingsPreferencesRepository,
    notifySaved: () -> Job,
    settings: MutableState<VerificationSettingsSnapshot>,
    desired: Boolean,
) {
    // For example, desired = false stores PHONE.
    val owner = if (desired) CodeNotificationOwner.APP else CodeNotificationOwner.PHONE
    // The update names only the owner, and the state takes the repository's returned snapshot.
    settings.value = repository.updateVerificationSettings(VerificationSettingsUpdate(codeNotificationOwner = owner))
    // Runs only after the write returns. Its Job is not awaited.
    notifySaved()
}
