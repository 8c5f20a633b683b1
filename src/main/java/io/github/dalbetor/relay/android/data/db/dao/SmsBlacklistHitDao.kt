/*
 * Room access to sms_blacklist_hit, always read newest first by created_at: hits are observed as a
 * Flow or read once, inserted singly or in bulk, and removed by entity, entirely, or by trimming
 * to a size cap.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import io.github.dalbetor.relay.android.data.db.entity.SmsBlacklistHit
import kotlinx.coroutines.flow.Flow

@Dao
interface SmsBlacklistHitDao {
    /**
     * Room re-emits this list whenever sms_blacklist_hit changes, so collectors see new hits
     * without polling.
     */
    @Query("SELECT * FROM sms_blacklist_hit ORDER BY created_at DESC LIMIT :limit")
    fun observeRecent(limit: Int): Flow<List<SmsBlacklistHit>>

    @Query("SELECT * FROM sms_blacklist_hit ORDER BY created_at DESC LIMIT :limit")
    suspend fun getRecent(limit: Int): List<SmsBlacklistHit>

    @Insert
    suspend fun insert(hit: SmsBlacklistHit): Long

    @Insert
    suspend fun insertAll(hits: List<SmsBlacklistHit>)

    @Delete
    suspend fun deleteAll(hits: List<SmsBlacklistHit>)

    // Keeps only the newest `limit` hits.
    @Query(
        "DELETE FROM sms_blacklist_hit WHERE id NOT IN (" +
            "SELECT id FROM sms_blacklist_hit ORDER BY created_at DESC LIMIT :limit" +
            ")"
    )
    /**
     * In SQLite a limit of 0 empties the table, since the subquery returns no ids, while a
     * negative limit deletes nothing.
     */
    suspend fun trimToLimit(limit: Int)

    @Query("DELETE FROM sms_blacklist_hit")
    suspend fun clearAll()
}
