/*
 * Bridges Kermit log calls to the Android platform log, an optional second copy under the
 * LSPosed-Bridge tag, and an optional LogSink. The message and stack trace are each sanitized
 * once, joined for platform output, and passed separately to the sink as a LogEvent. isLoggable
 * accepts every tag and severity.
 */
package io.github.dalbetor.xposed.logging

import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity

open class KermitLogSinkWriter(
    private val sanitizer: LogSanitizer = DefaultLogSanitizer,
    private val logToXposed: Boolean = false,
    private val sink: LogSink? = null,
) : LogWriter() {
    override fun isLoggable(tag: String, severity: Severity): Boolean = true

    override fun log(
        severity: Severity,
        message: String,
        tag: String,
        throwable: Throwable?
    ) {
        val safeMessage = sanitizeForOutput(message)
        val safeTrace = throwable?.stackTraceToString()?.let { sanitizeForOutput(it) }

        val fullMessage = buildString {
            append(safeMessage)
            if (!safeTrace.isNullOrBlank()) {
                appendLine()
                append(safeTrace)
            }
        }

        // The second copy keeps the original tag in its text because its own tag is fixed.
        printPlatformLog(severity, tag, fullMessage)
        if (logToXposed) {
            printPlatformLog(severity, "LSPosed-Bridge", buildString {
                append(tag)
                append(": ")
                append(fullMessage)
            })
        }

        // The sink gets the sanitized trace text instead of the Throwable. Warn and above set
        // force, and the metadata marks the event as coming from this bridge.
        sink?.append(
            LogEvent(
                level = severity.toLogLevel(),
                tag = tag,
                message = safeMessage,
                throwable = null,
                force = severity >= Severity.Warn,
                metadata = mapOf("bridge" to "true"),
                throwableText = safeTrace,
            )
        )
    }

    private fun Severity.toLogLevel(): LogLevel {
        return when (this) {
            Severity.Verbose -> LogLevel.VERBOSE
            Severity.Debug -> LogLevel.DEBUG
            Severity.Info -> LogLevel.INFO
            Severity.Warn -> LogLevel.WARN
            // Assert has no LogLevel of its own and maps to ERROR.
            Severity.Error, Severity.Assert -> LogLevel.ERROR
        }
    }

    private fun printPlatformLog(severity: Severity, tag: String, message: String) {
        // runCatching catches failures of android.util.Log, such as on a plain JVM, and a null
        // exception means the platform write succeeded.
        val platformResult = runCatching {
            val priority = when (severity) {
                Severity.Verbose -> android.util.Log.VERBOSE
                Severity.Debug -> android.util.Log.DEBUG
                Severity.Info -> android.util.Log.INFO
                Severity.Warn -> android.util.Log.WARN
                Severity.Error -> android.util.Log.ERROR
                Severity.Assert -> android.util.Log.ASSERT
            }
            android.util.Log.println(priority, tag, message)
        }.exceptionOrNull()

        // Falls back to standard streams when the platform log is unavailable.
        if (platformResult == null) {
            return
        }
        // Warn and above go to stderr, lower severities to stdout.
        if (severity >= Severity.Warn) {
            System.err.println("[$tag] $message")
        } else {
            println("[$tag] $message")
        }
    }

    private fun sanitizeForOutput(value: String): String {
        // With sanitizing turned off globally, the default sanitizer's own enabled check decides.
        // Otherwise a custom sanitizer that throws falls back to DefaultLogSanitizer.sanitize, so
        // its failure doesn't end the log call.
        if (!LogSanitizerConfig.isEnabled) {
            return DefaultLogSanitizer.sanitizeIfEnabled(value)
        }
        return try {
            sanitizer.sanitize(value)
        } catch (_: Throwable) {
            DefaultLogSanitizer.sanitize(value)
        }
    }
}
