/*
 * Parses the backup at the Uri into a BackupImportResult through
 * RelayBackupManager.importRuleList, passing the same fixed version string that
 * performBackupResult writes into backups.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.app.Application
import android.net.Uri

import io.github.dalbetor.relay.backup.RelayBackupManager
import io.github.dalbetor.smscode.runtime.contract.backup.BackupImportResult

internal suspend fun performRestoreImportResult(context: Application, uri: Uri): BackupImportResult {
    return RelayBackupManager.importRuleList(
        context = context,
        uri = uri,
        currentAppVersion = "0.3.1",
    )
}
