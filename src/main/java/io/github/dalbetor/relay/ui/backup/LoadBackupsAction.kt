/*
 * Forwards a no-argument callback to the view model's loadBackups.
 */
package io.github.dalbetor.relay.ui.backup

private class LoadBackupsAction(
    private val viewModel: CloudBackupViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.loadBackups()
    }
}
