/*
 * The fallback sanitizer, which delegates to SecretRedactor. sanitizeIfEnabled lets callers skip
 * redaction while LogSanitizerConfig is off.
 */
package io.github.dalbetor.xposed.logging

/**
 * The sanitizer used when none is configured: masks secrets with [SecretRedactor].
 */
object DefaultLogSanitizer : LogSanitizer {
    override fun sanitize(message: String): String = SecretRedactor.redact(message)

    /** Sanitizes only while [LogSanitizerConfig.isEnabled]; otherwise returns the text unchanged. */
    fun sanitizeIfEnabled(message: String): String =
        if (LogSanitizerConfig.isEnabled) sanitize(message) else message
}
