/*
 * Uploads recent records through the coordinator and reloads the snapshot and base URL state
 * whether the upload succeeds or fails. The snackbar then shows either the caller's done text or
 * the error text.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import io.github.dalbetor.relay.contract.repository.ConfigSyncCoordinator
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.RemoteAgentSnapshot

internal suspend fun uploadRecentRecordsAndReport(
    repository: ConfigSyncCoordinator,
    snackbarHostState: AppSnackbarHostState,
    recordsDoneText: String,
    snapshotDelegate: MutableState<RemoteAgentSnapshot?>,
    baseUrlDelegate: MutableState<String>,
) {
    // runCatching catches any Throwable from the upload, so a failure goes to onFailure and is not
    // rethrown.
    runCatching {
        repository.uploadRecentRecords()
    }.onSuccess {
        refreshRemoteAgentScreen(
            repository = repository,
            snapshotDelegate = snapshotDelegate,
            baseUrlDelegate = baseUrlDelegate,
        )
        // Shown only after the refresh returns, so the message follows the reloaded state.
        snackbarHostState.showLatestSnackbar(recordsDoneText)
    }.onFailure { error ->
        refreshRemoteAgentScreen(
            repository = repository,
            snapshotDelegate = snapshotDelegate,
            baseUrlDelegate = baseUrlDelegate,
        )
        // A null message falls back to the exception's simple class name.
        snackbarHostState.showLatestSnackbar(error.message ?: error.javaClass.simpleName)
    }
}
