/*
 * Forwards the toggle's boolean to the view model's setAutoBackup as a plain callback.
 */
package io.github.dalbetor.relay.ui.backup

private class SetAutoBackupAction(
    private val viewModel: CloudBackupViewModel,
) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        viewModel.setAutoBackup(enabled)
    }
}
