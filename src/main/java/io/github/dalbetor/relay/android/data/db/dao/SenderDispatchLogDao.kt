/*
 * Room data access for sender_dispatch_log: insert adds one row at a time, and every query only
 * counts rows whose created_at is at or after the caller's fromMs, either as totals or grouped by
 * sender type.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.github.dalbetor.relay.android.data.db.entity.SenderDispatchLog

@Dao
interface SenderDispatchLogDao {
    @Insert
    suspend fun insert(log: SenderDispatchLog): Long

    /**
     * Column aliases map each group onto SenderDispatchStatRow fields; groups with the most
     * failures come first, ties broken by sent.
     */
    @Query(
        "SELECT sender_type AS senderType, COUNT(1) AS sent, " +
            "SUM(CASE WHEN success = 1 THEN 1 ELSE 0 END) AS success, " +
            "SUM(CASE WHEN success = 0 THEN 1 ELSE 0 END) AS failed " +
            "FROM sender_dispatch_log WHERE created_at >= :fromMs GROUP BY sender_type ORDER BY failed DESC, sent DESC"
    )
    suspend fun aggregateBySenderType(fromMs: Long): List<SenderDispatchStatRow>

    @Query("SELECT COUNT(1) FROM sender_dispatch_log WHERE created_at >= :fromMs")
    suspend fun countTotalFrom(fromMs: Long): Long

    @Query("SELECT COUNT(1) FROM sender_dispatch_log WHERE created_at >= :fromMs AND success = 1")
    suspend fun countSuccessFrom(fromMs: Long): Long

    @Query("SELECT COUNT(1) FROM sender_dispatch_log WHERE created_at >= :fromMs AND success = 0")
    suspend fun countFailedFrom(fromMs: Long): Long
}
