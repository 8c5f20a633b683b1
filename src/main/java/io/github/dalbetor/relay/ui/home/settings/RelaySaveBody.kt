/*
 * Saves the relay features switch through the repository and puts the snapshot it returns into
 * relayState before calling notifySaved, so the state holds the returned values rather than the
 * requested flag.
 */
package io.github.dalbetor.relay.ui.home.settings

import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.RelaySettingsSnapshot
import io.github.dalbetor.relay.contract.settings.RelaySettingsUpdate

internal suspend fun saveRelaySettings(
    repository: SettingsPreferencesRepository,
    enabled: Boolean,
    notifySaved: () -> Unit,
    relayState: MutableState<RelaySettingsSnapshot?>,
) {
    val snapshot = repository.updateRelaySettings(
        RelaySettingsUpdate(relayFeaturesEnabled = enabled),
    )
    relayState.value = snapshot
    notifySaved()
}
