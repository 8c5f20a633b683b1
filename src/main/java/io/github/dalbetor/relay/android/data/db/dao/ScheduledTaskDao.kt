/*
 * Room data access for scheduled_task: row writes, lookups by id or by active status (status 1),
 * and live Flow views. A runner uses two targeted updates in order: claimRunIfDue takes a due
 * task, then markRunSucceeded stamps its run time.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.github.dalbetor.relay.android.data.db.entity.ScheduledTaskEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ScheduledTaskDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(task: ScheduledTaskEntity): Long

    @Update
    suspend fun update(task: ScheduledTaskEntity)

    @Delete
    suspend fun delete(task: ScheduledTaskEntity)

    @Query("UPDATE scheduled_task SET last_run_time = :runTime WHERE id = :id")
    suspend fun markRunSucceeded(id: Long, runTime: Long): Int

    /**
     * Claims a task by clearing next_run_time. The update touches a row only if it is active, due
     * and has not run after dedupeBefore, so the returned count is 1 for the single winner and 0
     * otherwise. Example: next 1000, dueBefore 1500, last run 200 and dedupeBefore 900 give 1; a
     * second call gives 0, because next is now 0.
     */
    @Query("UPDATE scheduled_task SET next_run_time = 0 WHERE id = :id AND status = 1 AND next_run_time > 0 AND next_run_time <= :dueBefore AND last_run_time <= :dedupeBefore")
    suspend fun claimRunIfDue(id: Long, dueBefore: Long, dedupeBefore: Long): Int

    @Query("SELECT * FROM scheduled_task WHERE id = :id LIMIT 1")
    suspend fun getById(id: Long): ScheduledTaskEntity?

    @Query("SELECT * FROM scheduled_task")
    suspend fun getAll(): List<ScheduledTaskEntity>

    @Query("SELECT * FROM scheduled_task WHERE status = 1")
    suspend fun getActiveTasks(): List<ScheduledTaskEntity>

    @Query("DELETE FROM scheduled_task WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT * FROM scheduled_task ORDER BY id DESC")
    fun getAllFlow(): Flow<List<ScheduledTaskEntity>>

    @Query("SELECT * FROM scheduled_task WHERE status = 1")
    fun getActiveTasksFlow(): Flow<List<ScheduledTaskEntity>>
}
