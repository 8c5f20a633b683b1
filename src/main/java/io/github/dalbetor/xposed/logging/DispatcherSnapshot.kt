/*
 * Read-only bundle of event counters, a queue depth and a closed flag, compared by value.
 */
package io.github.dalbetor.xposed.logging

data class DispatcherSnapshot(
    val enqueuedCount: Long,
    val deliveredCount: Long,
    val droppedCount: Long,
    val sinkFailureCount: Long,
    val queueDepth: Int,
    val closed: Boolean,
)
