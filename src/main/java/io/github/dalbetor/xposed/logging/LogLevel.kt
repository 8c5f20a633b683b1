/*
 * Maps between android.util.Log priorities and the level letters written to records. fromPriority
 * searches linearly and falls back instead of failing, so a priority of 99 gives INFO.
 */
package io.github.dalbetor.xposed.logging

/**
 * Log levels with their android.util.Log priority and the one-letter name written to records.
 */
enum class LogLevel(val priority: Int, val shortName: String) {
    VERBOSE(android.util.Log.VERBOSE, "V"),
    DEBUG(android.util.Log.DEBUG, "D"),
    INFO(android.util.Log.INFO, "I"),
    WARN(android.util.Log.WARN, "W"),
    ERROR(android.util.Log.ERROR, "E"),
    ASSERT(android.util.Log.ASSERT, "A");

    companion object {
        /** An unknown priority gives INFO. */
        fun fromPriority(priority: Int): LogLevel = entries.firstOrNull { it.priority == priority } ?: INFO
    }
}
