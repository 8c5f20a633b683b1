/*
 * Contract that maps a raw log message to a sanitized string.
 */
package io.github.dalbetor.xposed.logging

interface LogSanitizer {
    fun sanitize(message: String): String
}
