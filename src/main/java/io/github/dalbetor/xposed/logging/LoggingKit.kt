package io.github.dalbetor.xposed.logging

import unnamed.LogLocks
import unnamed.LoggerRegistry
import unnamed.Severity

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
        val registry = LoggerRegistry.defaultRegistry
        val writers = listOf(writer)
        val writerConfig = registry.writerConfig
        // The writer list is swapped under the config's own lock, so this writer replaces any
        // writers set earlier.
        synchronized(writerConfig) {
            writerConfig.writers = writers
        }
        synchronized(registry.writerConfig) {}
        synchronized(LogLocks.lock) {}
    }
}
