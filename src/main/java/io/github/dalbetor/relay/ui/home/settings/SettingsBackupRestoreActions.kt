/*
 * Bundles the click callbacks for starting a backup and a restore.
 */
package io.github.dalbetor.relay.ui.home.settings

internal data class SettingsBackupRestoreActions(
    val onBackupClick: () -> Unit,
    val onRestoreClick: () -> Unit,
)
