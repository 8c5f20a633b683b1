/*
 * Builds a full backup zip in the cache directory through RelayBackupManager, uploads it to a
 * transport and records the time. Restore downloads into the cache, checks the payload, then
 * applies the database and the preferences. Both always delete their temporary file, even when a
 * step throws.
 */
package io.github.dalbetor.relay.backup

import android.content.Context
import android.net.Uri
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.smscode.runtime.contract.backup.ImportResult
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A full backup (settings and database) sent to a cloud transport, and one brought back from it. */
object CloudBackups {
    /**
     * Written into every backup and compared on restore; a different value only adds a warning to
     * the import and does not block it.
     */
    const val APP_VERSION = "0.3.1"

    suspend fun upload(context: Context, transport: CloudBackupTransport) {
        // Named from the local time to the second, so two uploads within the same second get the
        // same name.
        val name = "backup_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date()) + ".zip"
        val file = File(context.cacheDir, name)
        try {
            // Rules and records are passed as empty lists; the data travels in the database copy,
            // and the preferences travel in the JSON payload.
            val result = RelayBackupManager.exportBackup(
                context, Uri.fromFile(file), emptyList(), AppPreferencesDataStore.snapshotForBackup(context),
                emptyList(), APP_VERSION, includeDatabase = true,
            )
            // A failed export throws with its error text, so nothing is uploaded and the backup
            // time is not recorded.
            check(result.success) { result.error.orEmpty() }
            transport.ensureFolder()
            transport.upload(name, file)
        } finally {
            file.delete()
        }
        // Reached only when export and upload both finished without throwing.
        CloudBackupSettingsStore(context).markBackedUp()
    }

    /** Downloads the backup, copies its database in and puts its settings back. */
    suspend fun restore(context: Context, transport: CloudBackupTransport, id: String) {
        // Only the part of the id after its last slash is used, so an id shaped like a path
        // creates no subdirectory.
        val file = File(context.cacheDir, "restore_" + id.substringAfterLast('/'))
        try {
            transport.download(id, file)
            val uri = Uri.fromFile(file)
            val imported = RelayBackupManager.importRuleList(context, uri, APP_VERSION)
            // Any result other than SUCCESS aborts before the database is touched; the check's
            // message is the result's name.
            check(imported.result == ImportResult.SUCCESS) { imported.result.name }
            // The database goes in before the preferences, so a backup with no database throws and
            // leaves the preferences unchanged.
            check(RelayBackupManager.restoreDatabaseFromBackup(context, uri)) { "No database in $id" }
            imported.preferences?.let {
                RelayBackupManager.restorePreferences(context, it)
            }
        } finally {
            file.delete()
        }
    }
}
