/*
 * Immutable log record; besides timestamp, priority, tag and message, fields default to route
 * "app", zero or empty.
 */
package io.github.dalbetor.smscode.runtime.common.diagnostics

data class RuntimeLogEntry(
    val timestamp: Long,
    val priority: Int,
    val tag: String,
    val message: String,
    val route: String = "app",
    val processName: String = "",
    val pid: Int = 0,
    val uid: Int = 0,
    val threadName: String = "",
    val threadId: Long = 0,
    val throwable: String = "",
)
