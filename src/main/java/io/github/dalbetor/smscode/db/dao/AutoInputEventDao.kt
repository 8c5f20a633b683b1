/*
 * Room DAO that records auto-input attempts in auto_input_event and counts them over a time
 * window. A caller can insert an event and later set its outcome by id with updateResult, or write
 * id, code length, outcome and time in one statement with upsertResult. Each count query filters
 * on attempt_at >= fromMs.
 */
package io.github.dalbetor.smscode.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.github.dalbetor.smscode.db.entity.AutoInputEvent

@Dao
interface AutoInputEventDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(event: AutoInputEvent): Long

    @Query("SELECT COUNT(1) FROM auto_input_event WHERE attempt_at >= :fromMs")
    suspend fun countAttempts(fromMs: Long): Long

    @Query("SELECT COUNT(1) FROM auto_input_event WHERE attempt_at >= :fromMs AND success = 1")
    suspend fun countSuccess(fromMs: Long): Long

    @Query("SELECT COUNT(1) FROM auto_input_event WHERE attempt_at >= :fromMs AND success = 0")
    suspend fun countFailed(fromMs: Long): Long

    /**
     * Returns how many rows changed, so 0 means no event has this id and nothing was written.
     */
    @Query("UPDATE auto_input_event SET success = :success, fail_reason = :reason WHERE id = :id")
    suspend fun updateResult(
        id: Long,
        success: Boolean,
        reason: String,
    ): Int

    // Inserts the row with this id or replaces it if it already exists.
    @Query(
        "INSERT OR REPLACE INTO auto_input_event (id, code_length, success, fail_reason, attempt_at) " +
            "VALUES (:id, :codeLength, :success, :reason, :attemptAt)",
    )
    suspend fun upsertResult(
        id: Long,
        codeLength: Int,
        success: Boolean,
        reason: String,
        attemptAt: Long = System.currentTimeMillis(),
    ): Long
}
