/*
 * Carries one immutable log event with its runtime context. By default a record is sensitive,
 * sanitized, not forced and has the current schema version.
 */
package io.github.dalbetor.xposed.logging

data class LogRecord(
    val eventId: String,
    val timestampMs: Long,
    val level: LogLevel,
    val tag: String,
    val route: String? = null,
    val message: String,
    val attributes: Map<String, String> = emptyMap(),
    val error: LogError? = null,
    val force: Boolean = false,
    val sensitive: Boolean = true,
    val privacyMode: PrivacyMode = PrivacyMode.SANITIZED,
    val schemaVersion: Int = CURRENT_SCHEMA_VERSION,
    val runtimeContext: LogRuntimeContext
) {
    companion object {
        const val CURRENT_SCHEMA_VERSION = 2
    }
}
