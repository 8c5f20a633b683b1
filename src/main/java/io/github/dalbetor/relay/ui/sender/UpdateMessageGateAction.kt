/*
 * Sends one message-type gate update to the settings repository and stores the returned snapshot
 * in Compose state. The UI then shows the repository's result, not the requested update.
 */
package io.github.dalbetor.relay.ui.sender

import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.MessageTypeGateSnapshot
import io.github.dalbetor.relay.contract.settings.MessageTypeGateUpdate

internal class UpdateMessageGateAction(
    private val settingsRepository: SettingsPreferencesRepository,
    private val update: MessageTypeGateUpdate,
    private val messageTypeGates: MutableState<MessageTypeGateSnapshot?>
) {
    /**
     * Suspends until the repository returns; the state changes only after that write finishes.
     */
    suspend fun invoke() {
        messageTypeGates.value = settingsRepository.updateMessageTypeGates(update)
    }
}
