/*
 * Writes log records into daily JSON-line files, but only after install has created the backing
 * store and setEnabled has turned recording on; until both hold, append drops records without
 * notice. Listing and clearing build their own DailyJsonlLogStore over the same directory, so they
 * work without install.
 */
package io.github.dalbetor.smscode.runtime.common.diagnostics

import android.content.Context
import io.github.dalbetor.xposed.logging.DailyJsonlLogStore
import io.github.dalbetor.xposed.logging.LogRecord
import java.io.File

/**
 * The app's runtime log: day files of JSON lines under the configured directory. Records are kept
 * only while it is enabled and after install has given it its directory.
 */
object RuntimeLogStore {
    /**
     * Volatile because the flag and store are set from one place and read by whichever thread
     * logs.
     */
    @Volatile
    private var enabled = false

    @Volatile
    private var store: DailyJsonlLogStore? = null

    fun install(context: Context, config: RuntimeDiagnosticsConfig = RuntimeDiagnosticsConfig.current()) {
        store = DailyJsonlLogStore(directory(context, config), config.retentionDays)
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun append(record: LogRecord) {
        if (enabled) store?.append(record)
    }

    fun directory(context: Context, config: RuntimeDiagnosticsConfig = RuntimeDiagnosticsConfig.current()): File =
        File(context.filesDir, config.logDirectoryName)

    /**
     * Listing needs no installed store, so an export can read the day files even while recording
     * is off. clear reuses this list and stops at the first file it cannot delete, leaving later
     * files in place.
     */
    fun logFiles(context: Context, config: RuntimeDiagnosticsConfig = RuntimeDiagnosticsConfig.current()): List<File> =
        DailyJsonlLogStore(directory(context, config), config.retentionDays).files()

    /** Deletes every day file; true when none is left. */
    fun clear(context: Context, config: RuntimeDiagnosticsConfig = RuntimeDiagnosticsConfig.current()): Boolean =
        logFiles(context, config).all { it.delete() }
}
