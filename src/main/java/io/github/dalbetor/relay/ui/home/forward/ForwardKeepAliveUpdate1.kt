/*
 * Writes the foreground-service keep-alive flag through the settings repository. It then copies
 * the returned snapshot into the shared settings cell and fires the saved notification, in that
 * order.
 */
package io.github.dalbetor.relay.ui.home.forward

import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.DiagnosticsSettingsUpdate
import kotlinx.coroutines.Job
import unnamed.SettingsStateCell

internal class ForwardKeepAliveUpdate1(
    private val repository: SettingsPreferencesRepository,
    private val enabled: Boolean,
    private val notifySaved: () -> Job,
    private val settingsDelegate: SettingsStateCell,
) {
    suspend operator fun invoke() {
        val snapshot = repository.updateDiagnosticsSettings(
            DiagnosticsSettingsUpdate(
                keepAliveForegroundServiceEnabled = this.enabled,
            ),
        )
        // This runs only after the suspending write returns, so if the write throws, neither the
        // cell nor the notification is touched.
        this.settingsDelegate.value = snapshot
        this.notifySaved()
    }
}
