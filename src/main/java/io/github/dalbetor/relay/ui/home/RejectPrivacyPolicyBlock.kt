/*
 * Stores the privacy policy as not accepted in the activity's settings repository when invoked.
 */
package io.github.dalbetor.relay.ui.home

internal class RejectPrivacyPolicyBlock(
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        activity.settingsRepository.setPrivacyPolicyAccepted(false)
    }
}
