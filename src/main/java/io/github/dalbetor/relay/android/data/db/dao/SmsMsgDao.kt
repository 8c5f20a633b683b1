/*
 * Room data access for sms_msg, where msg_type tells the kinds of stored message apart. It
 * provides writes that replace, ignore or delete; counts and lists; and the recent notification
 * channel ids of a package. Its lookups find an already stored message by code, company, package,
 * sender and body, SIM slot or session key, most of them within a date window.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.flow.Flow

@Dao
interface SmsMsgDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(msg: SmsMsg): Long

    @Update
    suspend fun update(msg: SmsMsg)

    @Delete
    suspend fun delete(msg: SmsMsg)

    /**
     * IGNORE leaves an existing clashing row alone and returns -1 instead of a row id, which tells
     * the caller that nothing was stored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertIfAbsent(msg: SmsMsg): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(msgs: List<SmsMsg>)

    @Delete
    suspend fun deleteInTx(msgs: List<SmsMsg>)

    @Query("SELECT * FROM sms_msg WHERE id = :id LIMIT 1")
    suspend fun getById(id: Long): SmsMsg?

    @Query("SELECT notify_channel_id FROM sms_msg WHERE msg_type = :msgType AND package_name = :packageName AND notify_channel_id != '' GROUP BY notify_channel_id ORDER BY MAX(date) DESC LIMIT :limit")
    suspend fun queryRecentNotifyChannelIds(packageName: String, msgType: Int, limit: Int): List<String>

    /**
     * Returns distinct non-empty channel ids for one package and type, ordered by each channel's
     * newest message date, at most limit of them. The Flow emits again whenever sms_msg changes.
     */
    @Query("SELECT notify_channel_id FROM sms_msg WHERE msg_type = :msgType AND package_name = :packageName AND notify_channel_id != '' GROUP BY notify_channel_id ORDER BY MAX(date) DESC LIMIT :limit")
    fun observeRecentNotifyChannelIds(packageName: String, msgType: Int, limit: Int): Flow<List<String>>

    @Query("SELECT * FROM sms_msg ORDER BY date DESC")
    suspend fun getAll(): List<SmsMsg>

    @Query("SELECT * FROM sms_msg ORDER BY date DESC")
    fun getAllFlow(): Flow<List<SmsMsg>>

    /**
     * Emits a new count whenever sms_msg changes.
     */
    @Query("SELECT count(*) FROM sms_msg")
    fun countFlow(): Flow<Long>

    @Query("SELECT count(*) FROM sms_msg")
    suspend fun count(): Long

    @Query("SELECT count(*) FROM sms_msg WHERE date >= :fromMs")
    suspend fun countFrom(fromMs: Long): Long

    /**
     * Counts only messages with a non-empty code; msgType defaults to plain SMS.
     */
    @Query("SELECT count(*) FROM sms_msg WHERE msg_type = :msgType AND sms_code IS NOT NULL AND sms_code != '' AND date >= :fromMs")
    suspend fun countCodeSmsFrom(fromMs: Long, msgType: Int = SmsMsg.MSG_TYPE_SMS): Long

    /**
     * IS makes a null code or company match a stored NULL, and BETWEEN includes both ends of the
     * window. This method is not suspending, so it runs on the caller's thread.
     */
    @Query("SELECT * FROM sms_msg WHERE sms_code IS :smsCode AND company IS :company AND msg_type = :msgType AND date BETWEEN :dateFrom AND :dateTo LIMIT 1")
    fun getByCodeAndCompanyInRange(smsCode: String?, company: String?, msgType: Int, dateFrom: Long, dateTo: Long): SmsMsg?

    @Query("SELECT * FROM sms_msg WHERE sms_code IS :smsCode AND package_name IS :packageName AND msg_type = :msgType AND date BETWEEN :dateFrom AND :dateTo LIMIT 1")
    fun getByCodeAndPackageInRange(smsCode: String?, packageName: String?, msgType: Int, dateFrom: Long, dateTo: Long): SmsMsg?

    @Query("SELECT * FROM sms_msg WHERE sms_code IS :smsCode AND msg_type = :msgType AND date BETWEEN :dateFrom AND :dateTo")
    suspend fun getByCodeInRange(smsCode: String?, msgType: Int, dateFrom: Long, dateTo: Long): List<SmsMsg>

    /**
     * Example: a window from 1000 to 2000 finds a message with the same sender and body dated
     * 2000, but not one dated 2001.
     */
    @Query("SELECT * FROM sms_msg WHERE sender IS :sender AND body IS :body AND msg_type = :msgType AND date BETWEEN :dateFrom AND :dateTo LIMIT 1")
    fun getByFingerprintInRange(sender: String?, body: String?, msgType: Int, dateFrom: Long, dateTo: Long): SmsMsg?

    @Query("SELECT * FROM sms_msg WHERE msg_type = :msgType AND session_key = :sessionKey LIMIT 1")
    fun getBySessionKey(msgType: Int, sessionKey: String): SmsMsg?

    @Query("SELECT * FROM sms_msg WHERE sim_slot = :simSlot AND msg_type = :msgType AND date BETWEEN :dateFrom AND :dateTo LIMIT 1")
    suspend fun getBySimSlotInRange(simSlot: Int, msgType: Int, dateFrom: Long, dateTo: Long): SmsMsg?

    @Query("SELECT * FROM sms_msg WHERE sender IS :sender AND body IS :body AND date = :date AND msg_type = :msgType LIMIT 1")
    suspend fun getByFingerprint(sender: String?, body: String?, date: Long, msgType: Int): SmsMsg?

    @Query("DELETE FROM sms_msg")
    suspend fun clearAll()
}
