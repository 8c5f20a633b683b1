/*
 * Applies a restore in one of two ways. Either it replaces the whole database from the backup zip
 * at the Uri, or it restores rules and records from an already parsed import result. Preferences
 * are then restored separately in either case.
 */
package io.github.dalbetor.relay.ui.home.settings

import android.app.Application
import android.net.Uri

import io.github.dalbetor.xposed.logging.XLog
import io.github.dalbetor.relay.backup.RelayBackupManager
import io.github.dalbetor.smscode.runtime.contract.backup.BackupImportResult

internal suspend fun performRestore(
    viewModel: SettingsViewModel,
    context: Application,
    uri: Uri,
    importResult: BackupImportResult,
    restoreRules: Boolean,
    restoreRecords: Boolean,
    restoreConfig: Boolean,
    restoreDatabase: Boolean,
) {
    if (restoreDatabase) {
        val restored = RelayBackupManager.restoreDatabaseFromBackup(context, uri)
        if (!restored) {
            // error throws IllegalStateException, so a zip without database files stops here
            // before any preferences are restored.
            error("Restore database failed: backup zip has no database files")
        }
        // 全量恢复会覆盖完整数据库，此时跳过规则和记录的逻辑恢复。
        if (restoreRules || restoreRecords) {
            XLog.i(
                "Restore database enabled: skip logical restore rules=%s records=%s",
                restoreRules,
                restoreRecords,
            )
        }
    } else {
        if (restoreRules) {
            viewModel.restoreRules(context, importResult.rules)
        }
        if (restoreRecords) {
            // Null records or preferences in the import result are restored as empty collections
            // rather than skipping the call.
            viewModel.restoreRecords(context, importResult.records.orEmpty())
        }
    }
    // Runs after either branch, so preferences follow a full database restore as well as a logical
    // one.
    if (restoreConfig) {
        viewModel.restorePreferences(context, importResult.preferences.orEmpty())
    }
}
