package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.Dao
import androidx.room.Query

import io.github.dalbetor.smscode.db.entity.AutoInputEvent

@Dao
interface AutoInputEventDao {
    @androidx.room.Insert(onConflict = androidx.room.OnConflictStrategy.REPLACE)
    suspend fun insert(event: AutoInputEvent): Long

    /**
     * Returns the number of rows changed, which is 0 when no event has that id.
     */
    @Query("UPDATE auto_input_event SET success = :success, fail_reason = :reason WHERE id = :id")
    suspend fun updateResult(id: Long, success: Boolean, reason: String): Int

    /**
     * The lower bound fromMs is inclusive.
     */
    @Query("SELECT count(*) FROM auto_input_event WHERE attempt_at >= :fromMs")
    suspend fun countAttempts(fromMs: Long): Long

    @Query("SELECT count(*) FROM auto_input_event WHERE attempt_at >= :fromMs AND success = 1")
    suspend fun countSuccess(fromMs: Long): Long

    @Query("SELECT count(*) FROM auto_input_event WHERE attempt_at >= :fromMs AND success = 0")
    suspend fun countFailed(fromMs: Long): Long

    /**
     * An existing event keeps its record id and package name. Because attemptAt defaults to the
     * current time, its timestamp moves forward unless a value is passed.
     */
    @Query("INSERT OR REPLACE INTO auto_input_event (id, code_length, success, fail_reason, attempt_at) VALUES (:id, :codeLength, :success, :reason, :attemptAt)")
    suspend fun upsertResult(id: Long, codeLength: Int, success: Boolean, reason: String, attemptAt: Long = System.currentTimeMillis()): Long
}
