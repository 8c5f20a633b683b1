/*
 * Handles a scan result by always first showing the scan-updated text. Only when both a base URL
 * and a bind code were resolved does it save the URL, bind the device and refresh the snapshot and
 * base URL cells. Success also clears the bind code cell and shows the bound device id, and
 * failure shows the error message or the exception's class name.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import android.content.Context

import io.github.dalbetor.relay.contract.repository.ConfigSyncCoordinator
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar

internal suspend fun submitScannedRemoteAgent(
    snackbarHostState: AppSnackbarHostState,
    scanUpdatedText: String,
    resolvedBaseUrl: String,
    resolvedCode: String,
    repository: ConfigSyncCoordinator,
    context: Context,
    snapshotState: SettingsStateCell,
    baseUrlState: SettingsStateCell,
    bindCodeState: SettingsStateCell,
) {
    snackbarHostState.showLatestSnackbar(scanUpdatedText)
    // Only bind when the scan yielded both a base URL and a bind code
    if (resolvedBaseUrl.isBlank() || resolvedCode.isBlank()) return
    // The URL is saved before binding, so the new URL stays set even if bindDevice throws.
    runCatching {
        repository.updateBackendBaseUrl(resolvedBaseUrl)
        repository.bindDevice(resolvedCode)
    }.onSuccess { snapshot ->
        refreshRemoteAgent(repository, snapshotState, baseUrlState)
        setBindCode(bindCodeState, "")
        snackbarHostState.showLatestSnackbar(context.getString(R.string.pref_remote_agent_bind_done, snapshot.deviceId))
    }.onFailure { throwable ->
        refreshRemoteAgent(repository, snapshotState, baseUrlState)
        snackbarHostState.showLatestSnackbar(throwable.message ?: throwable::class.java.simpleName)
    }
}
