/*
 * Holds one log event, stamped with wall-clock milliseconds at creation unless a timestamp is
 * passed.
 */
package io.github.dalbetor.xposed.logging

data class LogEvent(
    val level: LogLevel,
    val tag: String,
    val message: String,
    val throwable: Throwable? = null,
    val route: String? = null,
    val force: Boolean = false,
    val sensitive: Boolean = true,
    val timestamp: Long = System.currentTimeMillis(),
    val metadata: Map<String, String> = emptyMap(),
    val throwableText: String? = null,
) {
    /**
     * Read from the level on each access, so it always matches it.
     */
    val priority: Int
        get() = level.priority
}
