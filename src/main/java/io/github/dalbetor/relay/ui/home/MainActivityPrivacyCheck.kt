/*
 * Reads the stored privacy-policy acceptance, publishes it to Compose state, and sets the dialog
 * flag only when acceptance is missing.
 */
package io.github.dalbetor.relay.ui.home

import androidx.compose.runtime.MutableState

internal class MainActivityPrivacyCheck(
    private val activity: MainActivity,
    private val privacyAccepted: MutableState<Boolean?>,
    private val showPrivacyPolicyDialog: MutableState<Boolean>
) {
    suspend fun run() {
        val privacyAcceptedValue = activity.settingsRepository.isPrivacyPolicyAccepted()
        // Assigned in both outcomes, so the state always gets a definite value.
        privacyAccepted.value = privacyAcceptedValue
        if (!privacyAcceptedValue) {
            showPrivacyPolicyDialog.value = true
        }
    }
}
