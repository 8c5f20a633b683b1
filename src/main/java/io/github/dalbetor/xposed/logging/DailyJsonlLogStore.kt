/*
 * Appends log records to JSON Lines files, one file per day, and keeps only recent days. append is
 * synchronized, so lines from different threads never interleave, and pruning follows each write.
 * close sets a volatile flag that append reads, so later appends return CLOSED without touching
 * the disk. A failure while writing or pruning becomes REJECTED instead of an exception.
 */
package io.github.dalbetor.xposed.logging

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes each record as one JSON line into a file per day (`yyyy-MM-dd.jsonl`) under directory, and
 * drops the day files older than retentionDays.
 */
class DailyJsonlLogStore(
    private val directory: File,
    private val retentionDays: Int,
) : LogRecordStore {
    @Volatile
    private var closed = false

    @Synchronized
    override fun append(record: LogRecord): StoreAppendResult {
        if (closed) return StoreAppendResult.CLOSED
        // The directory is created on first use. If it is missing and cannot be made, the record
        // is refused.
        if (!directory.isDirectory && !directory.mkdirs()) return StoreAppendResult.REJECTED
        // The file comes from the record's own timestamp, formatted in the default time zone, not
        // from the current clock.
        val day = dayName(record.timestampMs)
        return runCatching {
            File(directory, "$day$SUFFIX").appendText(LogRecordJsonLineEncoder.encode(record) + "\n")
            prune(record.timestampMs)
            StoreAppendResult.APPENDED
        }.getOrDefault(StoreAppendResult.REJECTED)
    }

    fun close() {
        closed = true
    }

    /** The day files, oldest first. */
    fun files(): List<File> =
        directory.listFiles { file -> file.isFile && file.name.endsWith(SUFFIX) }.orEmpty().sortedBy { it.name }

    private fun prune(nowMs: Long) {
        // Zero or negative retention counts as 1. With retentionDays 3 the cutoff is the day three
        // days before the record's, so that day, the two after it and the record's day are kept.
        val oldest = dayName(nowMs - retentionDays.coerceAtLeast(1) * DAY_MS)
        // Plain string comparison works because yyyy-MM-dd names sort in date order.
        files().filter { it.name.removeSuffix(SUFFIX) < oldest }.forEach { it.delete() }
    }

    /**
     * A new formatter is made on each call. Locale.US keeps the digits ASCII so names always
     * compare correctly.
     */
    private fun dayName(timeMs: Long): String = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(timeMs))

    private companion object {
        const val SUFFIX = ".jsonl"
        const val DAY_MS = 24L * 60 * 60 * 1000
    }
}
