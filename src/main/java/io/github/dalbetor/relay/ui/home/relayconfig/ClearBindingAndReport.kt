/*
 * Clears the stored binding through the coordinator, blanks the bind-code state, reloads the
 * snapshot and base URL state, and only then shows the unbound message.
 */
package io.github.dalbetor.relay.ui.home.relayconfig

import io.github.dalbetor.relay.contract.repository.ConfigSyncCoordinator
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.common.showLatestSnackbar
import androidx.compose.runtime.MutableState
import io.github.dalbetor.relay.contract.repository.RemoteAgentSnapshot

internal suspend fun clearBindingAndReport(
    repository: ConfigSyncCoordinator,
    snackbarHostState: AppSnackbarHostState,
    unboundText: String,
    bindCodeDelegate: MutableState<String>,
    snapshotDelegate: MutableState<RemoteAgentSnapshot?>,
    baseUrlDelegate: MutableState<String>,
) {
    // If clearBinding throws, none of the later steps run and the exception reaches the caller.
    repository.clearBinding()
    setRemoteAgentBindCode(
        bindCodeDelegate = bindCodeDelegate,
        value = "",
    )
    refreshRemoteAgentScreen(
        repository = repository,
        snapshotDelegate = snapshotDelegate,
        baseUrlDelegate = baseUrlDelegate,
    )
    snackbarHostState.showLatestSnackbar(unboundText)
}
