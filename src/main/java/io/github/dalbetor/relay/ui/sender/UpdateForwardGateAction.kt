/*
 * Sends one forward-type gate update to the settings repository and keeps the snapshot it returns
 * in Compose state. The UI then shows the stored result rather than the requested update.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.ForwardTypeGateSnapshot
import io.github.dalbetor.relay.contract.settings.ForwardTypeGateUpdate

internal class UpdateForwardGateAction(
    private val settingsRepository: SettingsPreferencesRepository,
    private val update: ForwardTypeGateUpdate,
    private val forwardTypeGates: MutableState<ForwardTypeGateSnapshot?>
) {
    /**
     * Suspends until the repository returns, so it must run in a coroutine.
     */
    suspend fun invoke() {
        forwardTypeGates.value = settingsRepository.updateForwardTypeGates(update)
    }
}
