/*
 * Marks the privacy policy as accepted in the activity's settings repository when invoked.
 */
package io.github.dalbetor.relay.ui.home

internal class AcceptPrivacyPolicyBlock(
    private val activity: MainActivity,
) {
    suspend operator fun invoke() {
        activity.settingsRepository.setPrivacyPolicyAccepted(true)
    }
}
