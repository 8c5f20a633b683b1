/*
 * Saves the base URL entered on screen to the coordinator, binds the device with the entered code,
 * then refreshes the screen state and shows the result in a snackbar. The screen is refreshed on
 * both success and failure; the snackbar shows the bound device id or the error text.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import android.content.Context
import androidx.compose.runtime.MutableState

import io.github.dalbetor.relay.contract.repository.ConfigSyncCoordinator
import io.github.dalbetor.relay.contract.repository.RemoteAgentSnapshot
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun bindRemoteAgent(
    repository: ConfigSyncCoordinator,
    baseUrlState: MutableState<String>,
    bindCodeState: MutableState<String>,
    snackbarHostState: AppSnackbarHostState,
    context: Context,
    snapshotState: MutableState<RemoteAgentSnapshot?>,
) {
    // Both calls run inside one runCatching, so an error from either one goes to onFailure; if
    // bindDevice throws, the earlier base URL update is not undone.
    runCatching {
        repository.updateBackendBaseUrl(readBaseUrl(baseUrlState))
        repository.bindDevice(readBindCode(bindCodeState))
    }.onSuccess { snapshot ->
        refreshRemoteAgentScreen(repository, snapshotState, baseUrlState)
        snackbarHostState.showLatestSnackbar(context.getString(R.string.pref_remote_agent_bind_done, snapshot.deviceId))
    }.onFailure { throwable ->
        refreshRemoteAgentScreen(repository, snapshotState, baseUrlState)
        snackbarHostState.showLatestSnackbar(throwable.message ?: throwable::class.java.simpleName)
    }
}
