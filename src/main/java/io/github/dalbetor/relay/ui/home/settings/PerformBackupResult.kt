/*
 * Writes a backup into the given document tree through RelayBackupManager.exportBackup, taking the
 * same rule, preference and record types that performBackupRules, performBackupPrefs and
 * performBackupRecords return.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.app.Application
import android.net.Uri

import io.github.dalbetor.relay.backup.RelayBackupManager
import io.github.dalbetor.smscode.runtime.contract.backup.BackupRule
import io.github.dalbetor.smscode.runtime.contract.backup.BackupSmsRecord
import io.github.dalbetor.smscode.runtime.contract.backup.ExportResult

internal suspend fun performBackupResult(
    context: Application,
    treeUri: Uri,
    rules: List<BackupRule>,
    prefs: Map<String, String>,
    records: List<BackupSmsRecord>,
    includeDatabase: Boolean,
): ExportResult {
    return RelayBackupManager.exportBackup(
        context = context,
        treeUri = treeUri,
        rules = rules,
        prefs = prefs,
        records = records,
        appVersion = "0.3.1",
        includeDatabase = includeDatabase,
    )
}
