/*
 * Asks the settings view model to mark internal files as writable and suspends until that call
 * returns.
 */
package io.github.dalbetor.relay.ui.home

import io.github.dalbetor.relay.ui.home.settings.SettingsViewModel

internal class SetInternalFilesWritableBlock(
    private val viewModel: SettingsViewModel,
) {
    suspend operator fun invoke() {
        viewModel.setInternalFilesWritable()
    }
}
