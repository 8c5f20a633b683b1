/*
 * Declares storage for scheduled SMS tasks: a Flow of all of them, plus lookup, insert, update and
 * delete.
 */
package io.github.dalbetor.relay.engine.service

import io.github.dalbetor.relay.engine.model.ScheduledTask
import kotlinx.coroutines.flow.Flow

/** The scheduled SMS tasks. */
interface ScheduledTaskRepository {
    /** Newest first; emits again on every change. */
    val allTasksFlow: Flow<List<ScheduledTask>>

    /**
     * Null when no task has that id.
     */
    suspend fun getTaskById(id: Long): ScheduledTask?

    /** Returns the new row id. */
    suspend fun insertTask(task: ScheduledTask): Long

    suspend fun updateTask(task: ScheduledTask)

    suspend fun deleteTask(id: Long)
}
