/*
 * Room DAO for forward_filter_rule: single and bulk writes, deletes, scope-filtered live queries
 * and the enabled rules of a message type, all ordered newest id first.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.github.dalbetor.smscode.db.entity.ForwardFilterRule
import kotlinx.coroutines.flow.Flow

@Dao
interface ForwardFilterRuleDao {
    /**
     * Returns the row id of the written row; REPLACE overwrites a rule with the same key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(rule: ForwardFilterRule): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(rules: List<ForwardFilterRule>)

    @Update
    suspend fun update(rule: ForwardFilterRule)

    @Delete
    suspend fun delete(rule: ForwardFilterRule)

    @Query("DELETE FROM forward_filter_rule WHERE id = :id")
    suspend fun deleteById(id: Long): Int

    @Query("DELETE FROM forward_filter_rule")
    suspend fun clearAll()

    /**
     * A null scopeKey or senderId drops that condition. With both null, every rule of the message
     * and scope type matches; with senderId 7, only sender 7's rules match.
     */
    @Query("SELECT * FROM forward_filter_rule WHERE msg_type = :msgType AND scope_type = :scopeType AND (:scopeKey IS NULL OR scope_key = :scopeKey) AND (:senderId IS NULL OR sender_id = :senderId) ORDER BY id DESC")
    fun observeByScope(msgType: String, scopeType: String, scopeKey: String?, senderId: Long?): Flow<List<ForwardFilterRule>>

    /**
     * scopeKeyPrefix is used as a LIKE pattern exactly as passed, so a prefix match needs the
     * caller to append %.
     */
    @Query("SELECT * FROM forward_filter_rule WHERE msg_type = :msgType AND scope_type = :scopeType AND scope_key LIKE :scopeKeyPrefix ORDER BY id DESC")
    fun observeByScopePrefix(msgType: String, scopeType: String, scopeKeyPrefix: String): Flow<List<ForwardFilterRule>>

    @Query("SELECT * FROM forward_filter_rule WHERE msg_type = :msgType AND enabled = 1 ORDER BY id DESC")
    suspend fun getEnabledByMsgType(msgType: String): List<ForwardFilterRule>

    @Query("SELECT * FROM forward_filter_rule ORDER BY id DESC")
    suspend fun getAll(): List<ForwardFilterRule>

    @Query("SELECT * FROM forward_filter_rule ORDER BY id DESC")
    fun getAllFlow(): Flow<List<ForwardFilterRule>>

    /**
     * Returns how many rows changed, 0 for an unknown id; the enabled = 1 queries treat only 1 as
     * on.
     */
    @Query("UPDATE forward_filter_rule SET enabled = :enabled, update_time = :updateTime WHERE id = :id")
    suspend fun updateEnabledById(id: Long, enabled: Int, updateTime: Long): Int
}
