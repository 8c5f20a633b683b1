/*
 * Packages the arguments for requestBackupNow into a no-argument callback and passes them on
 * unchanged each time it is invoked.
 */
package io.github.dalbetor.relay.ui.backup

import android.app.Activity
import androidx.compose.runtime.State
import io.github.dalbetor.relay.backup.BackupSource

internal class RequestBackupNowAction(
    private val hasGoogleDriveBackup: Boolean,
    private val viewModel: CloudBackupViewModel,
    private val selectedSourceDelegate: State<BackupSource>,
    private val activity: Activity,
) : () -> Unit {
    override fun invoke() {
        // The State object itself is passed, not its value, so requestBackupNow can read the
        // source selected at click time rather than at construction.
        requestBackupNow(
            hasGoogleDriveBackup,
            viewModel,
            selectedSourceDelegate,
            activity,
        )
    }
}
