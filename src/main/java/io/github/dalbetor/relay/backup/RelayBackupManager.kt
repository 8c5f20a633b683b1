/*
 * Writes and reads zip backups with two known entries: backup.json, made by RuleExporter, and
 * database/relay.db, a raw copy of the database file. readBackup is the only reader. It returns
 * the payload as text and spills the database entry to a temp file, which each caller must delete.
 * importRuleList only decodes and version-checks the payload; restoreDatabaseFromBackup and
 * restorePreferences are what apply data, so callers run them after a successful import. Export,
 * inspection, import and database restore all switch to Dispatchers.IO.
 */
package io.github.dalbetor.relay.backup

import android.content.Context
import android.content.Intent
import android.net.Uri
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.contract.constant.PrefRestoreTypeRegistry
import io.github.dalbetor.relay.contract.constant.PrefValueType
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceChange
import io.github.dalbetor.smscode.runtime.contract.prefs.PreferenceChangeSet
import io.github.dalbetor.smscode.runtime.common.backup.BackupInvalidException
import io.github.dalbetor.smscode.runtime.common.backup.RuleExporter
import io.github.dalbetor.smscode.runtime.common.utils.JsonUtils
import io.github.dalbetor.smscode.runtime.contract.backup.BackupImportResult
import io.github.dalbetor.smscode.runtime.contract.backup.BackupPayload
import io.github.dalbetor.smscode.runtime.contract.backup.BackupRule
import io.github.dalbetor.smscode.runtime.contract.backup.BackupSmsRecord
import io.github.dalbetor.smscode.runtime.contract.backup.ExportResult
import io.github.dalbetor.smscode.runtime.contract.backup.ImportResult
import io.github.dalbetor.smscode.runtime.contract.backup.ImportWarning
import io.github.dalbetor.xposed.logging.XLog
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Local backups: a zip holding the JSON payload (rules, preferences, records) and, when asked, a
 * copy of the database. A restore reads the payload back, and can copy the backed-up database's
 * tables into the open database.
 */
object RelayBackupManager {
    private const val PAYLOAD_ENTRY = "backup.json"
    /**
     * readBackup matches entry names exactly, so the database copy is found only under this path.
     */
    private const val DATABASE_ENTRY = "database/relay.db"
    private const val DATABASE_NAME = "relay.db"
    /**
     * A payload imports only with exactly this schema version; lower, higher and missing versions
     * are each rejected with their own result.
     */
    private const val SCHEMA_VERSION = 2
    private const val ZIP_MIME = "application/zip"

    /** What a backup file holds, as the inspection dialog shows it. */
    data class BackupInspection(
        val payloadReadable: Boolean,
        val appVersion: String?,
        val ruleCount: Int,
        val preferenceCount: Int,
        val recordCount: Int,
        val databasePresent: Boolean,
    )

    /**
     * The suggested file name holds the package name and the local time to the second, plus _full
     * when the database is included.
     */
    fun getExportRuleListSAFIntent(context: Context, includeDatabase: Boolean): Intent {
        val time = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        val suffix = if (includeDatabase) "_full" else ""
        return Intent(Intent.ACTION_CREATE_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType(ZIP_MIME)
            .putExtra(Intent.EXTRA_TITLE, "${context.packageName}_backup_$time$suffix.zip")
    }

    /**
     * Any MIME type is offered, so a backup file that is not typed as a zip can still be picked.
     */
    fun getImportRuleListSAFIntent(context: Context): Intent =
        Intent(Intent.ACTION_OPEN_DOCUMENT)
            .addCategory(Intent.CATEGORY_OPENABLE)
            .setType("*/*")

    /**
     * treeUri is opened in "wt" mode, so an existing document is truncated and overwritten, not
     * appended to.
     */
    suspend fun exportBackup(
        context: Context,
        treeUri: Uri,
        rules: List<BackupRule>,
        prefs: Map<String, String>,
        records: List<BackupSmsRecord>,
        appVersion: String,
        includeDatabase: Boolean,
    ): ExportResult = withContext(Dispatchers.IO) {
        try {
            // A null stream becomes an IOException, which is returned below as a failed
            // ExportResult.
            val out = context.contentResolver.openOutputStream(treeUri, "wt") ?: throw IOException("Cannot open $treeUri")
            // use closes the zip, and with it the resolver stream, even on failure. The payload
            // entry is always written first, then the database entry.
            ZipOutputStream(out).use { zip ->
                zip.putNextEntry(ZipEntry(PAYLOAD_ENTRY))
                // The exporter would close the zip with its writer, so it gets a stream it may close.
                val json = java.io.ByteArrayOutputStream()
                // The exporter writes the whole JSON into the buffer; only after it is closed are
                // the bytes copied into the open entry.
                RuleExporter(json).use { it.doExport(rules, appVersion, prefs, records) }
                zip.write(json.toByteArray())
                zip.closeEntry()
                if (includeDatabase) {
                    val database = AppDatabase.getInstance(context).openHelper.writableDatabase
                    // A cursor runs its statement only when first moved, so the checkpoint is stepped here.
                    database.query("PRAGMA wal_checkpoint(FULL)").use { it.moveToFirst() }
                    // After the FULL checkpoint, the main file holds the committed pages from the
                    // write-ahead log, so copying relay.db alone takes in recent writes.
                    zip.putNextEntry(ZipEntry(DATABASE_ENTRY))
                    // The file is copied byte for byte while the database stays open.
                    context.getDatabasePath(DATABASE_NAME).inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                }
            }
            ExportResult(success = true)
        } catch (e: Exception) {
            // Every exception is logged and returned as a failed result instead of being thrown;
            // the error is the message, or the class name when there is none.
            XLog.w("Export backup failed: %s", e.message ?: e.javaClass.simpleName, e)
            ExportResult(success = false, error = e.message ?: e.javaClass.simpleName)
        }
    }

    /**
     * Unlike importRuleList, a read error from readBackup is not caught here and reaches the
     * caller; a payload that fails to decode only sets payloadReadable to false.
     */
    suspend fun inspectBackup(context: Context, uri: Uri): BackupInspection = withContext(Dispatchers.IO) {
        val contents = readBackup(context, uri)
        // A decode failure becomes null, so all three counts fall back to 0.
        val payload = contents.payload?.let { runCatching { decode(it) }.getOrNull() }
        // The temp database file only tells whether the entry exists; it is deleted as soon as
        // that is recorded.
        BackupInspection(
            payloadReadable = payload != null,
            appVersion = payload?.appVersion,
            ruleCount = payload?.rules?.size ?: 0,
            preferenceCount = payload?.preferences?.size ?: 0,
            recordCount = payload?.records?.size ?: 0,
            databasePresent = contents.databaseFile != null,
        ).also { contents.databaseFile?.delete() }
    }

    /**
     * Returns a status instead of throwing. An IOException while reading gives READ_ERROR, and a
     * missing or undecodable payload gives BACKUP_INVALID. Otherwise the result is a version
     * status, or SUCCESS with the payload's rules, preferences and records.
     */
    suspend fun importRuleList(context: Context, uri: Uri, currentAppVersion: String): BackupImportResult =
        withContext(Dispatchers.IO) {
            val contents = try {
                // The import does not need the database copy, so it is deleted at once;
                // restoreDatabaseFromBackup reads the zip again to get it.
                readBackup(context, uri).also { it.databaseFile?.delete() }
            } catch (e: IOException) {
                return@withContext BackupImportResult(ImportResult.READ_ERROR)
            }
            val text = contents.payload ?: return@withContext BackupImportResult(ImportResult.BACKUP_INVALID)
            val payload = try {
                decode(text)
            } catch (e: BackupInvalidException) {
                return@withContext BackupImportResult(ImportResult.BACKUP_INVALID)
            }
            when {
                // With SCHEMA_VERSION 2: a schema of 0 or below gives VERSION_MISSED, 1 gives
                // VERSION_TOO_OLD, 3 gives VERSION_TOO_NEW, and only 2 succeeds. A differing
                // appVersion still succeeds, with the APP_VERSION_MISMATCH warning.
                payload.schemaVersion <= 0 -> BackupImportResult(ImportResult.VERSION_MISSED)
                payload.schemaVersion < SCHEMA_VERSION -> BackupImportResult(ImportResult.VERSION_TOO_OLD)
                payload.schemaVersion > SCHEMA_VERSION -> BackupImportResult(ImportResult.VERSION_TOO_NEW)
                else -> BackupImportResult(
                    result = ImportResult.SUCCESS,
                    rules = payload.rules,
                    preferences = payload.preferences,
                    records = payload.records,
                    warning = if (payload.appVersion != currentAppVersion) ImportWarning.APP_VERSION_MISMATCH else null,
                )
            }
        }

    /**
     * Replaces the rows of every table of the open database with those of the backed-up database.
     * False when the backup holds no database.
     */
    suspend fun restoreDatabaseFromBackup(context: Context, uri: Uri): Boolean = withContext(Dispatchers.IO) {
        // The zip is read a second time; its payload is ignored and only the database entry is
        // used.
        val file = readBackup(context, uri).databaseFile ?: return@withContext false
        try {
            val database = AppDatabase.getInstance(context).openHelper.writableDatabase
            // The temp file is attached under the schema name bak so one statement can address
            // both databases; its path is bound as an argument.
            database.execSQL("ATTACH DATABASE ? AS bak", arrayOf<Any>(file.absolutePath))
            try {
                val tables = mutableListOf<String>()
                // Tables come from the open database, skipping SQLite's internal tables and the
                // room_master_table and android_metadata tables. A table is kept only when the
                // backup has a table of the same name.
                database.query(
                    "SELECT name FROM main.sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' " +
                        "AND name NOT IN ('room_master_table', 'android_metadata') " +
                        "AND name IN (SELECT name FROM bak.sqlite_master WHERE type = 'table')",
                ).use { cursor -> while (cursor.moveToNext()) tables += cursor.getString(0) }
                // All deletes and inserts run in one transaction, so a failure on any table leaves
                // every table as it was.
                database.beginTransaction()
                try {
                    tables.forEach { table ->
                        database.execSQL("DELETE FROM main.`$table`")
                        // SELECT * inserts by column position, so each table must have the same
                        // number and order of columns in both databases; a mismatch throws and the
                        // transaction rolls back.
                        database.execSQL("INSERT INTO main.`$table` SELECT * FROM bak.`$table`")
                    }
                    // Without this mark, endTransaction below rolls everything back.
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                // Detach runs in finally, so bak never stays attached. It comes after
                // endTransaction because SQLite refuses to detach a database inside a transaction.
                database.execSQL("DETACH DATABASE bak")
            }
            true
        } finally {
            // The temp copy is deleted whether the restore succeeded or threw.
            file.delete()
        }
    }

    /** Each value goes back under the type the registry names for its key; an empty typed value (a default) is cleared. */
    suspend fun restorePreferences(context: Context, values: Map<String, String>) {
        // Each stored string becomes a typed change, and values that fail to parse for their type
        // are dropped by mapNotNull. For a BOOLEAN key, "true" becomes PutBoolean, "yes" is
        // skipped, and "" becomes Remove.
        val changes = values.mapNotNull { (key, value) ->
            val type = PrefRestoreTypeRegistry.typeOf(key)
            // An empty value stays an empty string for STRING keys; for every other type it
            // removes the key.
            if (value.isEmpty() && type != PrefValueType.STRING) return@mapNotNull PreferenceChange.Remove(key)
            // The else branch covers STRING and any other type the registry returns, so these
            // values are stored as plain strings.
            when (type) {
                // toBooleanStrictOrNull accepts only the exact words true and false.
                PrefValueType.BOOLEAN -> value.toBooleanStrictOrNull()?.let { PreferenceChange.PutBoolean(key, it) }
                PrefValueType.INT -> value.toIntOrNull()?.let { PreferenceChange.PutInt(key, it) }
                PrefValueType.FLOAT -> value.toFloatOrNull()?.let { PreferenceChange.PutFloat(key, it) }
                else -> PreferenceChange.PutString(key, value)
            }
        }
        // Nothing is written when every value was skipped; otherwise all changes are saved as one
        // change set.
        if (changes.isNotEmpty()) AppPreferencesDataStore.persist(context, PreferenceChangeSet(changes))
    }

    /**
     * payload is null when the zip has no backup.json. databaseFile is null when there is no
     * database entry; otherwise it is a temp file the caller must delete.
     */
    private class BackupContents(val payload: String?, val databaseFile: File?)

    /** Reads the payload text and copies the database entry, if any, to a cache file. */
    private fun readBackup(context: Context, uri: Uri): BackupContents {
        /**
         * An unreadable URI surfaces as an IOException, which importRuleList turns into
         * READ_ERROR.
         */
        val input = context.contentResolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")
        var payload: String? = null
        var databaseFile: File? = null
        ZipInputStream(input).use { zip ->
            while (true) {
                // Entries with other names are skipped; if a name appears twice, the later entry
                // replaces the value read from the earlier one.
                val entry = zip.nextEntry ?: break
                when (entry.name) {
                    // readBytes stops at the end of the current entry, because ZipInputStream
                    // reports end of stream at each entry boundary.
                    PAYLOAD_ENTRY -> payload = zip.readBytes().toString(Charsets.UTF_8)
                    // createTempFile picks a unique name in the cache directory, so two restores
                    // running at once do not write to the same file.
                    DATABASE_ENTRY -> databaseFile = File.createTempFile("restore", ".db", context.cacheDir).also { target ->
                        target.outputStream().use { zip.copyTo(it) }
                    }
                }
            }
        }
        return BackupContents(payload, databaseFile)
    }

    private fun decode(text: String): BackupPayload =
        try {
            JsonUtils.json.decodeFromString(BackupPayload.serializer(), text)
        } catch (e: Exception) {
            // Every decoding failure, not only a serialization error, becomes
            // BackupInvalidException, which importRuleList turns into BACKUP_INVALID.
            throw BackupInvalidException(e)
        }
}
