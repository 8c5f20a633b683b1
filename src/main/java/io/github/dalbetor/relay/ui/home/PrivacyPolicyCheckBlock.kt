/*
 * Reads from the settings repository whether the privacy policy was accepted and, if it was not,
 * sets the dialog cell to shown.
 */
package io.github.dalbetor.relay.ui.home

import unnamed.SettingsStateCell

internal class PrivacyPolicyCheckBlock(
    private val activity: MainActivity,
    private val showPrivacyPolicyDialog: SettingsStateCell,
) {
    suspend operator fun invoke() {
        val accepted = activity.settingsRepository.isPrivacyPolicyAccepted()
        // When the policy is already accepted, the cell is left as it is, so this block never
        // hides the dialog.
        if (!accepted) setPrivacyPolicyDialogShown(showPrivacyPolicyDialog, true)
    }
}
