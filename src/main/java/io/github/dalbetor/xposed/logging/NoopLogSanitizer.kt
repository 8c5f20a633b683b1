/*
 * Sanitizer that returns each message unchanged and performs no redaction.
 */
package io.github.dalbetor.xposed.logging

object NoopLogSanitizer : LogSanitizer {
    override fun sanitize(message: String): String = message
}
