/*
 * Settings screen events: a snackbar message, a Play update start, navigation to rules or records,
 * and the privacy policy.
 */
package io.github.dalbetor.relay.ui.home.settings

internal sealed class SettingsEvent {
    data class ShowSnackbar(val message: String) : SettingsEvent()
    data object StartPlayUpdate : SettingsEvent()
    data object NavigateToRules : SettingsEvent()
    data object NavigateToRecords : SettingsEvent()
    data object ShowPrivacyPolicy : SettingsEvent()
}
