/*
 * Forwards a backup id to the view model's deleteBackup as a plain callback.
 */
package io.github.dalbetor.relay.ui.backup

private class DeleteBackupAction(
    private val viewModel: CloudBackupViewModel,
) : (String) -> Unit {
    override fun invoke(backupId: String) {
        viewModel.deleteBackup(backupId)
    }
}
