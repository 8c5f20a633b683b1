/*
 * Gathers runtime diagnostics into a zip under the cache directory and returns that file, or null
 * when the archive builder reports none. DiagnosticArchive drives the steps: it makes a staging
 * directory, calls collect to fill it, and reports problems to XLog through the warning and error
 * callbacks.
 */
package io.github.dalbetor.smscode.runtime.common.diagnostics

import android.content.Context
import io.github.dalbetor.xposed.diagnostics.DiagnosticArchive
import io.github.dalbetor.xposed.diagnostics.DiagnosticExportMode
import io.github.dalbetor.xposed.diagnostics.DiagnosticShell
import io.github.dalbetor.xposed.logging.XLog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Builds the diagnostics zip in the app's cache: the runtime log files, the logcat the mode allows
 * and a summary. The zip stays on the device until the user shares it.
 */
object LogBundleExporter {
    internal fun exportToFile(mode: DiagnosticExportMode, context: Context, config: RuntimeDiagnosticsConfig): File? {
        // The timestamp names the bundle, and Locale.US keeps its digits ASCII whatever the device
        // locale.
        val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        // The collect step copies each retained log file into a runtime_logs folder in the staging
        // directory, replacing any file of the same name. It then adds a file-count line to
        // details and lets DiagnosticShell add the logcat that mode allows.
        return DiagnosticArchive.buildBundle(
            context = context,
            timestamp = timestamp,
            exportDir = File(context.cacheDir, config.exportDirectoryName),
            exportFilePrefix = config.exportFilePrefix,
            stagingDirPrefix = "staging_",
            collect = { stagingDir, details ->
                val logs = RuntimeLogStore.logFiles(context, config)
                val logDir = File(stagingDir, "runtime_logs")
                logs.forEach { it.copyTo(File(logDir, it.name), overwrite = true) }
                details.add("runtime logs: ${logs.size} file(s)")
                DiagnosticShell.captureLogcat(stagingDir, details, mode)
            },
            onWarning = { XLog.w("Diagnostics export: %s", it) },
            onError = { message, error -> XLog.e("Diagnostics export: %s", message, error) },
            makeWorldReadable = false,
        ).file
    }
}
