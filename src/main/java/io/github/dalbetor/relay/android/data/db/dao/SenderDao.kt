/*
 * Room data access for the Sender table: single-row writes, deletes by row or by id, bulk priority
 * and status updates, and reads in one fixed order as a list or a live Flow.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.github.dalbetor.smscode.db.entity.Sender
import kotlinx.coroutines.flow.Flow

@Dao
interface SenderDao {
    /**
     * No conflict strategy is set, so inserting an id that already exists fails instead of
     * replacing the row.
     */
    @Insert
    suspend fun insert(sender: Sender): Long

    @Delete
    suspend fun delete(sender: Sender)

    @Update
    suspend fun update(sender: Sender)

    @Query("DELETE FROM Sender where id=:id")
    suspend fun delete(id: Long)

    @Query("UPDATE Sender SET priority=:priority WHERE id=:id")
    suspend fun updatePriorityById(id: Long, priority: Int)

    @Query("UPDATE Sender SET status=:status WHERE id IN (:ids)")
    suspend fun updateStatusByIds(ids: List<Long>, status: Int)

    /**
     * The lowest priority value comes first, and among equal priorities the newest id comes first.
     */
    @Query("SELECT * FROM Sender ORDER BY priority ASC, id DESC")
    fun getAllFlow(): Flow<List<Sender>>

    @Query("SELECT * FROM Sender ORDER BY priority ASC, id DESC")
    suspend fun getAll(): List<Sender>

    @Query("SELECT * FROM Sender where id=:id")
    suspend fun getOne(id: Long): Sender?

    @Query("DELETE FROM Sender")
    suspend fun deleteAll()

    @Query("SELECT * FROM Sender WHERE id IN (:ids)")
    suspend fun getByIds(ids: List<Long>): List<Sender>
}
