/*
 * Room DAO for the app_info table. Writes replace on conflict, deletes go by entity or package
 * name, and reads return all rows, one package, or the blocked or forwarding subsets.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.github.dalbetor.smscode.db.entity.AppInfo
import kotlinx.coroutines.flow.Flow

@Dao
interface AppInfoDao {
    /**
     * REPLACE deletes a row that conflicts on a unique key and writes the new one, so inserting an
     * app again overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(appInfo: AppInfo)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(appInfos: List<AppInfo>)

    @Delete
    suspend fun delete(appInfo: AppInfo)

    @Delete
    suspend fun deleteInTx(appInfos: List<AppInfo>)

    @Update
    suspend fun update(appInfo: AppInfo)

    @Query("DELETE FROM app_info")
    suspend fun clearAll()

    /**
     * Returns the number of rows deleted; names with no row are skipped, so the count can be
     * smaller than the list.
     */
    @Query("DELETE FROM app_info WHERE package_name IN (:packageNames)")
    suspend fun deleteByPackageNames(packageNames: List<String>): Int

    @Query("SELECT * FROM app_info WHERE package_name = :packageName")
    suspend fun getByPackageName(packageName: String): AppInfo?

    @Query("SELECT * FROM app_info")
    fun getAllFlow(): Flow<List<AppInfo>>

    @Query("SELECT * FROM app_info")
    suspend fun getAll(): List<AppInfo>

    @Query("SELECT * FROM app_info WHERE blocked = 1")
    suspend fun getBlockedApps(): List<AppInfo>

    @Query("SELECT * FROM app_info WHERE forwarding = 1")
    suspend fun getForwardingApps(): List<AppInfo>
}
