/*
 * Room data access for sms_code_rule: inserts and batch inserts that replace rows with a clashing
 * key, deletes by primary key, a full wipe, reads as a list or a Flow, and a lookup of rules
 * sharing one company, keyword and regex.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import kotlinx.coroutines.flow.Flow

@Dao
interface SmsCodeRuleDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(rule: SmsCodeRule): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(rules: List<SmsCodeRule>)

    @Delete
    suspend fun delete(rule: SmsCodeRule)

    @Delete
    suspend fun deleteAll(rules: List<SmsCodeRule>)

    @Update
    suspend fun update(rule: SmsCodeRule)

    @Query("SELECT * FROM sms_code_rule")
    fun getAllFlow(): Flow<List<SmsCodeRule>>

    @Query("SELECT * FROM sms_code_rule")
    suspend fun getAll(): List<SmsCodeRule>

    @Query("SELECT * FROM sms_code_rule WHERE id = :id")
    suspend fun getById(id: Long): SmsCodeRule?

    @Query("SELECT count(*) FROM sms_code_rule")
    suspend fun count(): Long

    /**
     * company is compared with IS, so a null company matches rows whose company is NULL; = would
     * match none of them.
     */
    @Query("SELECT * FROM sms_code_rule WHERE company IS :company AND code_keyword = :codeKeyword AND code_regex = :codeRegex")
    suspend fun queryRules(company: String?, codeKeyword: String, codeRegex: String): List<SmsCodeRule>

    @Query("DELETE FROM sms_code_rule")
    suspend fun clearAll()
}
