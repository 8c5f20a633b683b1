/*
 * Forwards a backup id to the view model's restoreBackup as a plain callback.
 */
package io.github.dalbetor.relay.ui.backup

private class RestoreBackupAction(
    private val viewModel: CloudBackupViewModel,
) : (String) -> Unit {
    override fun invoke(backupId: String) {
        viewModel.restoreBackup(backupId)
    }
}
