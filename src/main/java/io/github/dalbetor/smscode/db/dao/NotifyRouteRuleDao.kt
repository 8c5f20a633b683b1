/*
 * Room DAO over notify_route_rule, where each rule links a source package and a normalized sender
 * within a scope and can be disabled. Lookups run both ways, from scope and package to sender ids
 * or from scope and sender to packages. Each has a Flow variant that Room re-emits when the table
 * changes and a one-shot suspend variant. Only enabled rules are returned, but the delete queries
 * ignore enabled.
 */
package io.github.dalbetor.smscode.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

import io.github.dalbetor.smscode.db.entity.NotifyRouteRule

import kotlinx.coroutines.flow.Flow

@Dao
interface NotifyRouteRuleDao {
    /**
     * The aliases rename sourcePackage, normalizedSender and sickScope to packageName, senderId
     * and scope, the names Room matches when it fills NotifyRouteRule from this result.
     */
    @Query(
        "SELECT id, sourcePackage AS packageName, sender, normalizedSender AS senderId, sickScope AS scope, enabled " +
            "FROM notify_route_rule ORDER BY id",
    )
    fun getAllFlow(): Flow<List<NotifyRouteRule>>

    @Query(
        "SELECT id, sourcePackage AS packageName, sender, normalizedSender AS senderId, sickScope AS scope, enabled " +
            "FROM notify_route_rule ORDER BY id",
    )
    suspend fun getAll(): List<NotifyRouteRule>

    /**
     * DISTINCT makes several enabled rules for the same sender in one scope and package yield that
     * sender id once.
     */
    @Query(
        "SELECT DISTINCT normalizedSender FROM notify_route_rule " +
            "WHERE enabled = 1 AND sickScope = :scope AND sourcePackage = :packageName",
    )
    fun observeSenderIdsByScopeAndPackage(scope: Int, packageName: String): Flow<List<Long>>

    @Query(
        "SELECT DISTINCT normalizedSender FROM notify_route_rule " +
            "WHERE enabled = 1 AND sickScope = :scope AND sourcePackage = :packageName",
    )
    suspend fun getSenderIdsByScopeAndPackage(scope: Int, packageName: String): List<Long>

    @Query(
        "SELECT DISTINCT sourcePackage FROM notify_route_rule " +
            "WHERE enabled = 1 AND sickScope = :scope AND normalizedSender = :senderId",
    )
    fun observePackageNamesByScopeAndSender(scope: Int, senderId: Long): Flow<List<String>>

    @Query(
        "SELECT DISTINCT sourcePackage FROM notify_route_rule " +
            "WHERE enabled = 1 AND sickScope = :scope AND normalizedSender = :senderId",
    )
    suspend fun getPackageNamesByScopeAndSender(scope: Int, senderId: Long): List<String>

    /**
     * Narrows the given sender ids to those that have an enabled rule in this scope, each returned
     * once.
     */
    @Query("SELECT DISTINCT normalizedSender FROM notify_route_rule WHERE enabled = 1 AND sickScope = :scope AND normalizedSender IN (:senderIds)")
    suspend fun getDistinctSenderIdsByScopeIn(scope: Int, senderIds: List<Long>): List<Long>

    @Insert
    suspend fun insert(rule: NotifyRouteRule): Long

    @Insert
    suspend fun insertAll(rules: List<NotifyRouteRule>)

    @Query("DELETE FROM notify_route_rule WHERE sickScope = :scope AND sourcePackage = :packageName")
    suspend fun deleteByScopeAndPackage(scope: Int, packageName: String): Int

    @Query("DELETE FROM notify_route_rule WHERE sickScope = :scope AND normalizedSender = :senderId")
    suspend fun deleteByScopeAndSender(scope: Int, senderId: Long): Int

    /**
     * Removes this sender's rules in every listed scope in a single statement and returns the
     * number of rows deleted.
     */
    @Query("DELETE FROM notify_route_rule WHERE sickScope IN (:scopes) AND normalizedSender = :senderId")
    suspend fun deleteByScopesAndSender(scopes: List<Int>, senderId: Long): Int

    @Query("DELETE FROM notify_route_rule")
    suspend fun clearAll()
}
