/*
 * Room DAO for the Rule table: insert returns the new id, deletes go by entity, by id or by all
 * rows, and updateStatusByIds sets one status on many rules.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import io.github.dalbetor.smscode.db.entity.Rule
import kotlinx.coroutines.flow.Flow

@Dao
interface RuleDao {
    @Insert
    suspend fun insert(rule: Rule): Long

    @Update
    suspend fun update(rule: Rule)

    @Delete
    suspend fun delete(rule: Rule)

    @Query("DELETE FROM Rule where id=:id")
    suspend fun delete(id: Long)

    @Query("DELETE FROM Rule")
    suspend fun deleteAll()

    /**
     * Ids that have no row are skipped; every matching row gets the same status.
     */
    @Query("UPDATE Rule SET status=:status WHERE id IN (:ids)")
    suspend fun updateStatusByIds(ids: List<Long>, status: Int)

    @Query("SELECT * FROM Rule")
    fun getAllFlow(): Flow<List<Rule>>

    @Query("SELECT * FROM Rule")
    suspend fun getAll(): List<Rule>
}
