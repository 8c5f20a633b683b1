package io.github.dalbetor.xposed.logging

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

/**
 * Standalone logging SDK entry point.
 * Installs a KermitLogSinkWriter as the only log writer.
 */
object LoggingKit {
    @JvmStatic
    @JvmOverloads
    fun init(
        defaultTag: String,
        minSeverity: Severity = Severity.Info,
        logToXposed: Boolean = false,
        sanitizer: LogSanitizer = DefaultLogSanitizer,
        sink: LogSink? = null,
    ) {
        val writer = KermitLogSinkWriter(
            sanitizer = sanitizer,
            logToXposed = logToXposed,
            sink = sink,
        )
        val writers = listOf(writer)
        // The writer list is swapped as a whole, so this writer replaces any writers set earlier.
        Logger.setLogWriters(writers)
        Logger.setMinSeverity(minSeverity)
        Logger.setTag(defaultTag)
    }
}
