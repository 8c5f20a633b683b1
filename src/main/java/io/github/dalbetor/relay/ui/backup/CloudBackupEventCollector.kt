/*
 * Collects backup view-model events on the UI side and turns each one into a visible effect.
 * Success and error events show a snackbar message through showMessage, using the supplied
 * coroutine scope and host state. A Google Drive authorization request starts the registered
 * activity-result launcher, and a login success does nothing here. The message strings are passed
 * in already resolved, so the collector needs no context of its own.
 */
package io.github.dalbetor.relay.ui.backup

import kotlinx.coroutines.flow.FlowCollector
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest

internal class CloudBackupEventCollector(
    private val backupSuccessMessage: String,
    private val restoreSuccessMessage: String,
    private val webDavConnectionSuccessMessage: String,
    private val googleDriveAuthorizationLauncher: ActivityResultLauncher<IntentSenderRequest>,
    private val coroutineScope: kotlinx.coroutines.CoroutineScope,
    private val snackbarHostState: io.github.dalbetor.uikit.common.AppSnackbarHostState,
) : FlowCollector<CloudBackupViewModel.CloudBackupEvent> {
    override suspend fun emit(event: CloudBackupViewModel.CloudBackupEvent) {
        when (event) {
            is CloudBackupViewModel.CloudBackupEvent.BackupSuccess ->
                showMessage(coroutineScope, snackbarHostState, backupSuccessMessage)

            is CloudBackupViewModel.CloudBackupEvent.RestoreSuccess ->
                showMessage(coroutineScope, snackbarHostState, restoreSuccessMessage)

            is CloudBackupViewModel.CloudBackupEvent.WebDavConnectionSuccess ->
                showMessage(coroutineScope, snackbarHostState, webDavConnectionSuccessMessage)

            is CloudBackupViewModel.CloudBackupEvent.LoginSuccess -> Unit
            is CloudBackupViewModel.CloudBackupEvent.GoogleDriveAuthorizationRequired ->
                googleDriveAuthorizationLauncher.launch(
                    IntentSenderRequest.Builder(event.pendingIntent.intentSender).build(),
                )

            is CloudBackupViewModel.CloudBackupEvent.Error -> showMessage(coroutineScope, snackbarHostState, event.message)
        }
    }
}
