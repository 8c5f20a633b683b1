/*
 * Forwards a no-argument callback to the view model's removeWebDavConfig.
 */
package io.github.dalbetor.relay.ui.backup

private class RemoveWebDavConfigAction(
    private val viewModel: CloudBackupViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.removeWebDavConfig()
    }
}
