/*
 * Saves generic records as one UTF-8 JSON file each in the app files directory, and later moves
 * them into a database in one batch. Export writes a single record to a file named by the supplied
 * function. Import first lists files that start with the prefix, then parses each one. It passes
 * every parsed record to the caller's insert callback at once and deletes the parsed files only
 * after that callback returns. Export and import each emit a telemetry event with result, duration
 * in milliseconds and error fields, passing success as the sampled flag.
 */
package io.github.dalbetor.smscode.runtime.common.record

import android.content.Context
import io.github.dalbetor.smscode.runtime.common.utils.JsonUtils
import io.github.dalbetor.smscode.runtime.common.utils.StorageUtils
import io.github.dalbetor.xposed.logging.MagiskOtel
import io.github.dalbetor.xposed.logging.XLog
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import kotlinx.serialization.KSerializer

/**
 * Names from fileNameFor are not checked against filePrefix, so an exported file whose name lacks
 * the prefix is never listed for import.
 */
class CodeRecordFileStore<T : Any>(
    private val recordSerializer: KSerializer<T>,
    private val fileNameFor: (T) -> String,
    private val filePrefix: String = DEFAULT_RECORD_FILE_PREFIX
) {
    companion object {
        const val DEFAULT_MAX_RECORDS = 20
        const val DEFAULT_RECORD_FILE_PREFIX = "CodeRecord_"
    }

    /**
     * Any exception from opening or serializing is caught and logged, and the call returns false.
     * A file with the same name is truncated and overwritten.
     */
    fun exportToFile(context: Context, record: T): Boolean {
        val startNs = System.nanoTime()
        val result = runCatching {
            val file = File(StorageUtils.getFilesDir(context), fileNameFor(record))
            OutputStreamWriter(FileOutputStream(file), StandardCharsets.UTF_8).use { writer ->
                JsonUtils.toJson(record, recordSerializer, writer)
            }
            true
        }
        result.exceptionOrNull()?.let { error ->
            XLog.e("Export code record to file failed", error)
        }
        val ok = result.isSuccess
        emitRecord(
            result = if (ok) "ok" else "error",
            durationMs = ((System.nanoTime() - startNs) / 1_000_000L).coerceAtLeast(0L),
            statusOk = ok,
            reason = if (ok) "export_file" else "export_file_failed",
            extra = errorExtra(ok, result.exceptionOrNull()),
        )
        return ok
    }

    /**
     * listFiles returns null when the directory cannot be listed; importRecordFiles treats null as
     * no files.
     */
    fun getRecordFiles(context: Context): Array<File>? {
        return StorageUtils.getFilesDir(context).listFiles { _, name ->
            name.startsWith(filePrefix)
        }
    }

    suspend fun importRecordFiles(
        recordFiles: Array<File>?,
        insertRecords: suspend (List<T>) -> Unit,
        logSuccess: (String) -> Unit = { XLog.d(it) },
        logError: (String, Throwable) -> Unit = { message, throwable ->
            XLog.e(message, throwable)
        },
    ): Boolean {
        val startNs = System.nanoTime()
        var importedCount = 0
        val result = runCatching {
            val files = recordFiles ?: emptyArray()
            val records = ArrayList<T>()
            val loadedFiles = ArrayList<File>()
            // Files that fail to parse are skipped and stay on disk, so a later import tries them
            // again.
            files.forEach { file ->
                loadFromFile(file)?.let {
                    records.add(it)
                    loadedFiles.add(file)
                }
            }
            // With no parsed records the callback is not called, the count stays 0 and the import
            // still reports success.
            if (records.isNotEmpty()) {
                // Insert runs before any delete. If it throws, every file is kept and the whole
                // import fails. The return value of delete is ignored.
                insertRecords(records)
                loadedFiles.forEach { file -> file.delete() }
                // The count is set only after a successful insert. A failed insert therefore
                // reports imported_count "0".
                importedCount = records.size
                logSuccess("Import code records to database succeed")
            }
            true
        }.onFailure { error ->
            logError("Import code records to database failed.", error)
        }
        val ok = result.isSuccess
        emitRecord(
            result = if (ok) "ok" else "error",
            durationMs = ((System.nanoTime() - startNs) / 1_000_000L).coerceAtLeast(0L),
            statusOk = ok,
            reason = if (ok) "import_db" else "import_db_failed",
            extra = mapOf("imported_count" to importedCount.toString()) + errorExtra(ok, result.exceptionOrNull()),
        )
        return ok
    }

    suspend fun importToDatabase(
        context: Context,
        insertRecords: suspend (List<T>) -> Unit,
        logSuccess: (String) -> Unit = { XLog.d(it) },
        logError: (String, Throwable) -> Unit = { message, throwable ->
            XLog.e(message, throwable)
        },
    ): Boolean {
        return importRecordFiles(
            recordFiles = getRecordFiles(context),
            insertRecords = insertRecords,
            logSuccess = logSuccess,
            logError = logError,
        )
    }

    /**
     * The fixed attributes go in first and extra is appended after them. A repeated key takes the
     * extra value but keeps its first position.
     */
    private fun emitRecord(
        result: String,
        reason: String,
        statusOk: Boolean = true,
        durationMs: Long = 0L,
        extra: Map<String, String> = emptyMap(),
    ) {
        MagiskOtel.event(
            domain = "sms.record",
            attrs = linkedMapOf(
                "result" to result,
                "duration_ms" to durationMs.toString(),
                "process" to "app",
                "stage" to "code_record_restore",
                "reason" to reason,
            ).apply {
                putAll(extra)
            },
            sampled = statusOk,
        )
    }

    /**
     * Error fields are added only for a failure that has a throwable.
     */
    private fun errorExtra(ok: Boolean, throwable: Throwable?): Map<String, String> {
        if (ok || throwable == null) {
            return emptyMap()
        }
        return mapOf(
            "error_class" to safeErrorClass(throwable),
            "error_msg" to safeErrorMessage(throwable),
        )
    }

    /**
     * Returns null for a missing file, an I/O error or an IllegalArgumentException, which includes
     * kotlinx serialization errors. Any other exception propagates and fails the whole import.
     */
    private fun loadFromFile(recordFile: File): T? {
        var reader: InputStreamReader? = null
        return try {
            reader = InputStreamReader(FileInputStream(recordFile), StandardCharsets.UTF_8)
            JsonUtils.fromJson(reader, recordSerializer)
        } catch (notFound: FileNotFoundException) {
            XLog.e("Code record file missing: ${recordFile.name}", notFound)
            null
        } catch (ioError: IOException) {
            XLog.e("Load code record file failed: ${recordFile.name}", ioError)
            null
        } catch (illegalArg: IllegalArgumentException) {
            XLog.e("Load code record file failed: ${recordFile.name}", illegalArg)
            null
        } finally {
            // The reader is closed on every path, and a failure to close is ignored.
            try {
                reader?.close()
            } catch (_: IOException) {
            }
        }
    }

    private fun safeErrorClass(throwable: Throwable): String {
        // simpleName is blank for anonymous classes, so the fully qualified name is used instead.
        return throwable.javaClass.simpleName.ifBlank { throwable.javaClass.name }
    }

    private fun safeErrorMessage(throwable: Throwable): String {
        // A null message falls back to the class name. Line breaks become spaces to keep the value
        // on one line. A 350-character message keeps only its first 200 characters.
        return (throwable.message ?: throwable.javaClass.name)
            .replace('\n', ' ')
            .replace('\r', ' ')
            .take(200)
    }
}
