/*
 * Defines the backup-related events a settings screen handles: a confirmed import dialog carrying
 * a uri string, a restore outcome, and a backup outcome with an optional inspection.
 */
package io.github.dalbetor.relay.ui.home.settings

import io.github.dalbetor.relay.backup.RelayBackupManager
import io.github.dalbetor.smscode.runtime.contract.backup.BackupImportResult

internal sealed class SettingsBackupEvent {
    data class ImportDialogConfirm(val uri: String) : SettingsBackupEvent()
    data class RestoreResult(
        val result: BackupImportResult,
    ) : SettingsBackupEvent()
    data class BackupResult(
        val success: Boolean,
        val inspection: RelayBackupManager.BackupInspection? = null,
    ) : SettingsBackupEvent()
}
