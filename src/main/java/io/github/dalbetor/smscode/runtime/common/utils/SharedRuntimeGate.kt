/*
 * Stores per-key claim timestamps in a small text file so that a key claimed once is refused again
 * within a time window, even across processes. A claim takes an in-process monitor and an
 * exclusive file lock, reads key=millis lines into a map, lets BoundedTimestampMap decide, then
 * rewrites the whole file before the lock is released. The Context overloads place the file in
 * StorageUtils' external files directory, while internalGateFile builds a no-backup path for the
 * File overloads.
 */
package io.github.dalbetor.smscode.runtime.common.utils

import android.content.Context
import android.util.Log
import io.github.dalbetor.smscode.rule.utils.BoundedTimestampMap
import io.github.dalbetor.xposed.logging.MagiskOtel
import java.io.File
import java.io.RandomAccessFile

/**
 * 跨进程共用的运行时闸门工具。
 */
object SharedRuntimeGate {
    private const val DEFAULT_MAX_ENTRIES = 256
    private const val INTERNAL_GATE_DIR_NAME = "runtime_gates"
    private const val LOG_TAG = "runtime-common"
    /**
     * File names must be 1 to 96 letters, digits, underscores, dots or hyphens, which rules out
     * path separators.
     */
    private val SAFE_FILE_NAME = Regex("[A-Za-z0-9_.-]{1,96}")
    /**
     * FileChannel locks are held per JVM, so two threads locking the same file here would clash;
     * this monitor serializes them first.
     */
    private val processLock = Any()

    data class ClaimResult(
        val claimed: Boolean,
        val ageMs: Long? = null,
        val key: String? = null
    )

    private fun String.normalizeKey(): String = trim()

    private fun String.isNonBlank(): Boolean = this.isNotBlank()

    fun claimWithinWindow(
        file: File,
        key: String,
        windowMs: Long,
        maxEntries: Int = DEFAULT_MAX_ENTRIES
    ): ClaimResult {
        return claimAllWithinWindow(file, listOf(key), windowMs, maxEntries)
    }

    fun <T> withFileLock(file: File, block: (RandomAccessFile) -> T): T? =
        synchronized(processLock) {
            // Lock, IO or block failures are logged and give null, which looks the same as a block
            // returning null.
            runCatching {
                file.parentFile?.mkdirs()
                RandomAccessFile(file, "rw").use { raf ->
                    raf.channel.use { channel ->
                        channel.lock().use {
                            block(raf)
                        }
                    }
                }
            }.onFailure { throwable ->
                Log.w(
                    LOG_TAG,
                    "SharedRuntimeGate failed: file=${file.name} err=${throwable.message ?: throwable.javaClass.simpleName}"
                )
            }.getOrNull()
        }

    private fun readEntries(raf: RandomAccessFile): LinkedHashMap<String, Long> {
        val entries = LinkedHashMap<String, Long>()
        raf.seek(0L)
        while (true) {
            // RandomAccessFile.readLine maps each byte to one char, so re-encoding as ISO-8859-1
            // recovers the raw bytes and decoding them as UTF-8 restores non-ASCII keys.
            val line = raf.readLine()?.toByteArray(Charsets.ISO_8859_1)?.toString(Charsets.UTF_8)?.trim() ?: break
            if (line.isNotBlank()) {
                val cut = line.indexOf('=')
                // Lines lacking '=', with an empty key or with a non-numeric value are skipped; a
                // repeated key keeps its last value, so "a=5" then "a=9" gives 9.
                if (cut > 0) {
                    val key = line.substring(0, cut)
                    val value = line.substring(cut + 1).toLongOrNull()
                    if (value != null) {
                        entries[key] = value
                    }
                }
            }
        }
        return entries
    }

    private fun writeEntries(raf: RandomAccessFile, entries: LinkedHashMap<String, Long>) {
        // Truncating first keeps shorter new content from leaving the old file's tail behind.
        raf.setLength(0L)
        raf.seek(0L)
        val text = StringBuilder().apply {
            entries.forEach { (key, value) ->
                append(key)
                append('=')
                append(value)
                append('\n')
            }
        }.toString()
        raf.write(text.toByteArray(Charsets.UTF_8))
    }

    @JvmStatic
    fun internalGateFile(context: Context, fileName: String): File {
        require(fileName.isNotBlank() && SAFE_FILE_NAME.matches(fileName)) { "Invalid runtime gate file name" }
        return File(File(context.noBackupFilesDir, INTERNAL_GATE_DIR_NAME), fileName)
    }

    fun <T> withFileLock(context: Context, fileName: String, block: (RandomAccessFile) -> T): T? {
        return withFileLock(File(StorageUtils.getExternalFilesDir(context), fileName), block)
    }

    fun claimWithinWindow(
        context: Context,
        fileName: String,
        key: String,
        windowMs: Long,
        maxEntries: Int = DEFAULT_MAX_ENTRIES
    ): ClaimResult = claimAllWithinWindow(context, fileName, listOf(key), windowMs, maxEntries)

    fun claimAllWithinWindow(
        context: Context,
        fileName: String,
        keys: Collection<String>,
        windowMs: Long,
        maxEntries: Int = DEFAULT_MAX_ENTRIES
    ): ClaimResult = claimAllWithinWindow(File(StorageUtils.getExternalFilesDir(context), fileName), keys, windowMs, maxEntries)

    /**
     * 所有键在同一把文件锁内一次性判重。
     */
    fun claimAllWithinWindow(
        file: File,
        keys: Collection<String>,
        windowMs: Long,
        maxEntries: Int = DEFAULT_MAX_ENTRIES
    ): ClaimResult {
        // Keys are trimmed, blanks dropped and duplicates removed, so [" a ", "a", ""] becomes
        // ["a"]; if nothing remains the claim succeeds without opening the file.
        val normalized = keys.map { it.normalizeKey() }
            .filter { it.isNonBlank() }
            .distinct()
        if (normalized.isEmpty()) return ClaimResult(claimed = true)
        val nowMs = System.currentTimeMillis()
        val lockedResult = withFileLock(file) { raf ->
            val store = BoundedTimestampMap(windowMs, maxEntries, readEntries(raf))
            val check = store.claimAll(normalized, nowMs)
            // The snapshot is written back on both outcomes, so the map's state after claimAll
            // persists even when a key is refused.
            if (!check.claimed) {
                writeEntries(raf, store.snapshot())
                ClaimResult(false, check.ageMs, check.blockedKey)
            } else {
                writeEntries(raf, store.snapshot())
                ClaimResult(true)
            }
        }
        // If the locked section failed, the claim is allowed rather than refused.
        val result = lockedResult ?: ClaimResult(claimed = true)
        // An event is sent only for a refused claim or a lock failure; duration_ms carries the
        // blocking age, clamped at zero, or zero when absent.
        if (!result.claimed || lockedResult == null) {
            MagiskOtel.event(
                "sms.dispatch",
                mapOf(
                    "result" to if (result.claimed) "ok" else "skip",
                    "duration_ms" to (result.ageMs ?: 0L).coerceAtLeast(0L).toString(),
                    "process" to "hook",
                    "stage" to "runtime_gate",
                    "reason" to if (lockedResult == null) "lock_unavailable_allow" else "duplicate_window",
                    "found_count" to normalized.size.toString()
                ),
                true
            )
        }
        return result
    }
}
