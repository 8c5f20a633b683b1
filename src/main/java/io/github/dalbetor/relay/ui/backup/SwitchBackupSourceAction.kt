/*
 * Forwards the chosen BackupSource to the view model's switchBackupSource as a plain
 * (BackupSource) -> Unit callback.
 */
package io.github.dalbetor.relay.ui.backup

import io.github.dalbetor.relay.backup.BackupSource

private class SwitchBackupSourceAction(
    private val viewModel: CloudBackupViewModel,
) : (BackupSource) -> Unit {
    override fun invoke(source: BackupSource) {
        viewModel.switchBackupSource(source)
    }
}
