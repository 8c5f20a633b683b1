/*
 * Pushes the local mirror through the coordinator, then reloads the snapshot and base URL state
 * after either outcome. Success shows the caller's done text and failure shows the exception text.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import io.github.dalbetor.relay.contract.repository.ConfigSyncCoordinator
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.RemoteAgentSnapshot

internal suspend fun pushLocalMirrorAndReport(
    repository: ConfigSyncCoordinator,
    snackbarHostState: AppSnackbarHostState,
    pushDoneText: String,
    snapshotDelegate: MutableState<RemoteAgentSnapshot?>,
    baseUrlDelegate: MutableState<String>,
) {
    runCatching {
        repository.pushLocalMirror()
    }.onSuccess {
        // This runs outside runCatching, so a throw from the refresh or snackbar reaches the
        // caller.
        refreshRemoteAgentScreen(
            repository = repository,
            snapshotDelegate = snapshotDelegate,
            baseUrlDelegate = baseUrlDelegate,
        )
        snackbarHostState.showLatestSnackbar(pushDoneText)
    }.onFailure { error ->
        refreshRemoteAgentScreen(
            repository = repository,
            snapshotDelegate = snapshotDelegate,
            baseUrlDelegate = baseUrlDelegate,
        )
        // When the exception has no message, its simple class name is shown instead, for example
        // "IOException".
        snackbarHostState.showLatestSnackbar(error.message ?: error.javaClass.simpleName)
    }
}
