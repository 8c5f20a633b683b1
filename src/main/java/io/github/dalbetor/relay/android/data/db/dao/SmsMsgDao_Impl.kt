/*
 * Stores SmsMsg records in the sms_msg table of a Room database and reads them back, implementing
 * SmsMsgDao with SQL bound by hand. Four adapters are built once in init: insert-or-replace,
 * insert-or-ignore, delete by id, and a full-row update. Each adapter binds the entity's fields to
 * numbered placeholders in the same column order. Write methods run an adapter through
 * performSuspending as a read-write transaction. Read methods prepare a statement per call, bind
 * arguments, step through the rows and rebuild SmsMsg values from column indexes looked up by
 * name, closing the statement in a finally block. The Flow methods watch sms_msg, so a write to
 * that table makes them run their query again and emit the new result.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * The class holds no mutable state. After init every field is read-only, and each method reaches
 * the database only through the connection that Room passes into its block. The suspend methods,
 * the Flow methods and the plain blocking lookups can therefore be called on one shared instance
 * without any setup order.
 */
@Suppress("UNCHECKED_CAST")
public class SmsMsgDao_Impl(
  __db: RoomDatabase,
) : SmsMsgDao {
  /**
   * This one handle is passed to every performSuspending, performBlocking and createFlow call.
   * Those helpers, not this class, get connections, open transactions and track changes to tables.
   */
  private val __db: RoomDatabase

  /**
   * Insert-or-replace adapter, used by both insert and insertAll. If a new row clashes with an
   * existing one on a unique constraint, the old row is removed first.
   */
  private val __insertAdapterOfSmsMsg: EntityInsertAdapter<SmsMsg>

  /**
   * Insert-or-ignore adapter, used only by insertIfAbsent. If the new row clashes with an existing
   * one, that statement writes nothing and the stored row stays as it was.
   */
  private val __insertAdapterOfSmsMsg_1: EntityInsertAdapter<SmsMsg>

  /**
   * Delete adapter, used by delete and deleteInTx. It reads only the entity's id, so every other
   * field of the passed SmsMsg has no effect on which row goes.
   */
  private val __deleteAdapterOfSmsMsg: EntityDeleteOrUpdateAdapter<SmsMsg>

  /**
   * Full-row update adapter, used only by update. It rewrites all twenty columns of the row whose
   * id matches the entity's id.
   */
  private val __updateAdapterOfSmsMsg: EntityDeleteOrUpdateAdapter<SmsMsg>
  /**
   * The constructor parameter has the same name as the field, so the assignment has to go through
   * this. The adapters are made here once and reused on every call.
   */
  init {
    this.__db = __db
    // With OR REPLACE, a clash on a unique constraint deletes the stored row and then inserts this
    // one. The stored row is replaced as a whole; no fields are merged. For example, saving an
    // entity whose id matches a stored row leaves only the new field values.
    this.__insertAdapterOfSmsMsg = object : EntityInsertAdapter<SmsMsg>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `sms_msg` (`id`,`sender`,`body`,`date`,`processed_time`,`company`,`sms_code`,`package_name`,`notify_channel_id`,`sim_slot`,`sub_id`,`contact_name`,`phone_area`,`forward_status`,`forward_target`,`forward_message`,`forward_time`,`msg_type`,`call_type`,`session_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders are numbered from 1 in the order of the column list above: id is 1, sender is
      // 2 and so on, up to session_key at 20. Adding, removing or moving a column means changing
      // the SQL string and these indexes together, or values land in the wrong columns.
      public override fun bind(statement: SQLiteStatement, entity: SmsMsg) {
        val id: Long? = entity.id
        // A null id stores NULL in the id column. If that column is the table's integer rowid key,
        // SQLite picks a new id, and insertAndReturnId hands that id back to the caller.
        if (id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, id)
        }
        // Nullable text fields such as sender and body need this branch, because bindText takes
        // only a non-null String.
        val sender: String? = entity.sender
        if (sender == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, sender)
        }
        val body: String? = entity.body
        if (body == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, body)
        }
        // date and processedTime are non-null Long values, so they are bound directly with no null
        // branch. The readers below also read them without an isNull check.
        statement.bindLong(4, entity.date)
        statement.bindLong(5, entity.processedTime)
        val company: String? = entity.company
        if (company == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, company)
        }
        val smsCode: String? = entity.smsCode
        if (smsCode == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, smsCode)
        }
        val packageName: String? = entity.packageName
        if (packageName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, packageName)
        }
        // notifyChannelId, contactName, phoneArea and sessionKey are non-null Strings, so they
        // always bind as text. An empty string is stored as text and is not NULL, which matters
        // for the `!= ''` filters in the queries below.
        statement.bindText(9, entity.notifyChannelId)
        // Int fields are widened with toLong for binding, and the readers narrow them back with
        // toInt. Any Int therefore round-trips unchanged; for example, a simSlot of -1 is stored
        // as -1 and read back as -1.
        statement.bindLong(10, entity.simSlot.toLong())
        statement.bindLong(11, entity.subId.toLong())
        statement.bindText(12, entity.contactName)
        statement.bindText(13, entity.phoneArea)
        // forwardStatus is bound as an integer like simSlot and subId. The queries in this DAO
        // never filter on it; it is only read back into the entity.
        statement.bindLong(14, entity.forwardStatus.toLong())
        val forwardTarget: String? = entity.forwardTarget
        if (forwardTarget == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, forwardTarget)
        }
        val forwardMessage: String? = entity.forwardMessage
        if (forwardMessage == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, forwardMessage)
        }
        statement.bindLong(17, entity.forwardTime)
        statement.bindLong(18, entity.msgType.toLong())
        statement.bindLong(19, entity.callType.toLong())
        // session_key is the last of the twenty placeholders. getBySessionKey compares it with
        // `=`, so the exact text bound here is what that lookup must match.
        statement.bindText(20, entity.sessionKey)
      }
    }
    // With OR IGNORE, a clash on a unique constraint makes SQLite skip this row quietly instead of
    // raising an error. The row already in the table is left exactly as it was.
    this.__insertAdapterOfSmsMsg_1 = object : EntityInsertAdapter<SmsMsg>() {
      public override fun createQuery(): String =
          "INSERT OR IGNORE INTO `sms_msg` (`id`,`sender`,`body`,`date`,`processed_time`,`company`,`sms_code`,`package_name`,`notify_channel_id`,`sim_slot`,`sub_id`,`contact_name`,`phone_area`,`forward_status`,`forward_target`,`forward_message`,`forward_time`,`msg_type`,`call_type`,`session_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // This binding matches the insert-or-replace adapter position for position. The two must
      // stay in step with each other and with the shared column list whenever a column changes.
      public override fun bind(statement: SQLiteStatement, entity: SmsMsg) {
        val id: Long? = entity.id
        if (id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, id)
        }
        val sender: String? = entity.sender
        if (sender == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, sender)
        }
        val body: String? = entity.body
        if (body == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, body)
        }
        statement.bindLong(4, entity.date)
        statement.bindLong(5, entity.processedTime)
        val company: String? = entity.company
        if (company == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, company)
        }
        val smsCode: String? = entity.smsCode
        if (smsCode == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, smsCode)
        }
        val packageName: String? = entity.packageName
        if (packageName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, packageName)
        }
        statement.bindText(9, entity.notifyChannelId)
        statement.bindLong(10, entity.simSlot.toLong())
        statement.bindLong(11, entity.subId.toLong())
        statement.bindText(12, entity.contactName)
        statement.bindText(13, entity.phoneArea)
        statement.bindLong(14, entity.forwardStatus.toLong())
        val forwardTarget: String? = entity.forwardTarget
        if (forwardTarget == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, forwardTarget)
        }
        val forwardMessage: String? = entity.forwardMessage
        if (forwardMessage == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, forwardMessage)
        }
        statement.bindLong(17, entity.forwardTime)
        statement.bindLong(18, entity.msgType.toLong())
        statement.bindLong(19, entity.callType.toLong())
        statement.bindText(20, entity.sessionKey)
      }
    }
    // Only the id takes part in the match. Two SmsMsg values with the same id and different bodies
    // delete the same row.
    this.__deleteAdapterOfSmsMsg = object : EntityDeleteOrUpdateAdapter<SmsMsg>() {
      public override fun createQuery(): String = "DELETE FROM `sms_msg` WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: SmsMsg) {
        val id: Long? = entity.id
        // A null id binds NULL, and `id = NULL` is never true in SQL, so an entity that was never
        // given an id deletes nothing.
        if (id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, id)
        }
      }
    }
    // With OR ABORT, a constraint violation stops this statement and undoes its changes, and the
    // call throws. Because update runs inside a transaction, that transaction is rolled back too.
    this.__updateAdapterOfSmsMsg = object : EntityDeleteOrUpdateAdapter<SmsMsg>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `sms_msg` SET `id` = ?,`sender` = ?,`body` = ?,`date` = ?,`processed_time` = ?,`company` = ?,`sms_code` = ?,`package_name` = ?,`notify_channel_id` = ?,`sim_slot` = ?,`sub_id` = ?,`contact_name` = ?,`phone_area` = ?,`forward_status` = ?,`forward_target` = ?,`forward_message` = ?,`forward_time` = ?,`msg_type` = ?,`call_type` = ?,`session_key` = ? WHERE `id` = ?"

      // Placeholders 1 to 20 fill the SET list in column order, and placeholder 21 is the WHERE
      // id. The entity's id is therefore bound twice.
      public override fun bind(statement: SQLiteStatement, entity: SmsMsg) {
        val id: Long? = entity.id
        if (id == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, id)
        }
        val sender: String? = entity.sender
        if (sender == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, sender)
        }
        val body: String? = entity.body
        if (body == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, body)
        }
        statement.bindLong(4, entity.date)
        statement.bindLong(5, entity.processedTime)
        val company: String? = entity.company
        if (company == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, company)
        }
        val smsCode: String? = entity.smsCode
        if (smsCode == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, smsCode)
        }
        val packageName: String? = entity.packageName
        if (packageName == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, packageName)
        }
        statement.bindText(9, entity.notifyChannelId)
        statement.bindLong(10, entity.simSlot.toLong())
        statement.bindLong(11, entity.subId.toLong())
        statement.bindText(12, entity.contactName)
        statement.bindText(13, entity.phoneArea)
        statement.bindLong(14, entity.forwardStatus.toLong())
        val forwardTarget: String? = entity.forwardTarget
        if (forwardTarget == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, forwardTarget)
        }
        val forwardMessage: String? = entity.forwardMessage
        if (forwardMessage == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, forwardMessage)
        }
        statement.bindLong(17, entity.forwardTime)
        statement.bindLong(18, entity.msgType.toLong())
        statement.bindLong(19, entity.callType.toLong())
        statement.bindText(20, entity.sessionKey)
        // The id is read again for the WHERE clause. Since the same value goes into SET id and
        // WHERE id, the matched row keeps its id. For example, an entity with id 7 becomes SET id
        // = 7 … WHERE id = 7. A null id matches no row, so nothing changes.
        val id1: Long? = entity.id
        if (id1 == null) {
          statement.bindNull(21)
        } else {
          statement.bindLong(21, id1)
        }
      }
    }
  }

  /**
   * Runs insert-or-replace in a read-write transaction, giving (isReadOnly = false, inTransaction
   * = true). insertAndReturnId returns the rowid of the row just written. After a replace, that is
   * the rowid of the new row, not of the one removed.
   */
  public override suspend fun insert(msg: SmsMsg): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfSmsMsg.insertAndReturnId(_connection, msg)
    _result
  }

  /**
   * handle reports how many rows changed, but that count is dropped here. Updating an entity with
   * no matching row finishes quietly and changes nothing.
   */
  public override suspend fun update(msg: SmsMsg): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSmsMsg.handle(_connection, msg)
  }

  /**
   * Deletes the row matched by msg.id inside a write transaction. If no row matches, nothing
   * happens and no error is raised, as with update.
   */
  public override suspend fun delete(msg: SmsMsg): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfSmsMsg.handle(_connection, msg)
  }

  /**
   * With insert-or-ignore, a row that clashes is skipped, and insertAndReturnId then reports -1
   * because nothing was inserted. For example, inserting the same clashing entity twice gives a
   * new id the first time and -1 the second. Callers can tell "already present" from "inserted" by
   * checking for -1.
   */
  public override suspend fun insertIfAbsent(msg: SmsMsg): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfSmsMsg_1.insertAndReturnId(_connection, msg)
    _result
  }

  /**
   * Every entity goes through the insert-or-replace statement inside one transaction. If any
   * insert throws, the whole batch is rolled back, and an empty list writes nothing. When two
   * entries in the list clash, the later one replaces the earlier one, so only the last of them is
   * left.
   */
  public override suspend fun insertAll(msgs: List<SmsMsg>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSmsMsg.insert(_connection, msgs)
  }

  /**
   * handleMultiple runs the delete-by-id statement once for each entity in turn, all inside one
   * write transaction. Entities with a null id or with no stored row are skipped without error,
   * and the method returns no count.
   */
  public override suspend fun deleteInTx(msgs: List<SmsMsg>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfSmsMsg.handleMultiple(_connection, msgs)
  }

  /**
   * Looks up one row by id on a read-only connection. It returns null when no row has that id.
   */
  public override suspend fun getById(id: Long): SmsMsg? {
    // LIMIT 1 makes the statement stop after the first match. The single step() below reads at
    // most one row either way.
    val _sql: String = "SELECT * FROM sms_msg WHERE id = ? LIMIT 1"
    // Read calls pass (isReadOnly = true, inTransaction = false), so Room can hand out a reader
    // connection and no transaction is opened for a single SELECT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the prepared statement even when binding, a column lookup or
      // building the entity throws. Otherwise an exception would leave the statement open on the
      // connection.
      try {
        var _argIndex: Int = 1
        // The index starts at 1 because SQLite placeholders are numbered from one. The column
        // reads below start from zero.
        _stmt.bindLong(_argIndex, id)
        // Columns are looked up by name, so the mapping does not depend on the column order that
        // SELECT * returns. getColumnIndexOrThrow throws if a column is missing from the result,
        // so a table without one of these twenty columns fails here before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfProcessedTime: Int = getColumnIndexOrThrow(_stmt, "processed_time")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
        val _columnIndexOfSmsCode: Int = getColumnIndexOrThrow(_stmt, "sms_code")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfNotifyChannelId: Int = getColumnIndexOrThrow(_stmt, "notify_channel_id")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfSubId: Int = getColumnIndexOrThrow(_stmt, "sub_id")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contact_name")
        val _columnIndexOfPhoneArea: Int = getColumnIndexOrThrow(_stmt, "phone_area")
        val _columnIndexOfForwardStatus: Int = getColumnIndexOrThrow(_stmt, "forward_status")
        val _columnIndexOfForwardTarget: Int = getColumnIndexOrThrow(_stmt, "forward_target")
        val _columnIndexOfForwardMessage: Int = getColumnIndexOrThrow(_stmt, "forward_message")
        val _columnIndexOfForwardTime: Int = getColumnIndexOrThrow(_stmt, "forward_time")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfCallType: Int = getColumnIndexOrThrow(_stmt, "call_type")
        val _columnIndexOfSessionKey: Int = getColumnIndexOrThrow(_stmt, "session_key")
        // step() returns true when a row is available. Its result alone decides between building
        // an entity and returning null.
        val _result: SmsMsg?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpBody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmpDate: Long
          // date and the other non-null columns are read directly with no isNull check. This
          // matches the bind side, which never writes NULL for them.
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpProcessedTime: Long
          _tmpProcessedTime = _stmt.getLong(_columnIndexOfProcessedTime)
          val _tmpCompany: String?
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          }
          val _tmpSmsCode: String?
          if (_stmt.isNull(_columnIndexOfSmsCode)) {
            _tmpSmsCode = null
          } else {
            _tmpSmsCode = _stmt.getText(_columnIndexOfSmsCode)
          }
          val _tmpPackageName: String?
          if (_stmt.isNull(_columnIndexOfPackageName)) {
            _tmpPackageName = null
          } else {
            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          }
          val _tmpNotifyChannelId: String
          _tmpNotifyChannelId = _stmt.getText(_columnIndexOfNotifyChannelId)
          val _tmpSimSlot: Int
          // SQLite gives back integers as Long, and toInt narrows them to the Int field. Values
          // written through the adapters came from Int, so they come back unchanged.
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpSubId: Int
          _tmpSubId = _stmt.getLong(_columnIndexOfSubId).toInt()
          val _tmpContactName: String
          _tmpContactName = _stmt.getText(_columnIndexOfContactName)
          val _tmpPhoneArea: String
          _tmpPhoneArea = _stmt.getText(_columnIndexOfPhoneArea)
          val _tmpForwardStatus: Int
          _tmpForwardStatus = _stmt.getLong(_columnIndexOfForwardStatus).toInt()
          val _tmpForwardTarget: String?
          if (_stmt.isNull(_columnIndexOfForwardTarget)) {
            _tmpForwardTarget = null
          } else {
            _tmpForwardTarget = _stmt.getText(_columnIndexOfForwardTarget)
          }
          val _tmpForwardMessage: String?
          if (_stmt.isNull(_columnIndexOfForwardMessage)) {
            _tmpForwardMessage = null
          } else {
            _tmpForwardMessage = _stmt.getText(_columnIndexOfForwardMessage)
          }
          val _tmpForwardTime: Long
          _tmpForwardTime = _stmt.getLong(_columnIndexOfForwardTime)
          val _tmpMsgType: Int
          _tmpMsgType = _stmt.getLong(_columnIndexOfMsgType).toInt()
          val _tmpCallType: Int
          _tmpCallType = _stmt.getLong(_columnIndexOfCallType).toInt()
          val _tmpSessionKey: String
          _tmpSessionKey = _stmt.getText(_columnIndexOfSessionKey)
          // Named arguments tie each value to its parameter, so this call keeps working even if
          // the SmsMsg constructor's parameters are reordered.
          _result = SmsMsg(
              id = _tmpId,
              sender = _tmpSender,
              body = _tmpBody,
              date = _tmpDate,
              processedTime = _tmpProcessedTime,
              company = _tmpCompany,
              smsCode = _tmpSmsCode,
              packageName = _tmpPackageName,
              notifyChannelId = _tmpNotifyChannelId,
              simSlot = _tmpSimSlot,
              subId = _tmpSubId,
              contactName = _tmpContactName,
              phoneArea = _tmpPhoneArea,
              forwardStatus = _tmpForwardStatus,
              forwardTarget = _tmpForwardTarget,
              forwardMessage = _tmpForwardMessage,
              forwardTime = _tmpForwardTime,
              msgType = _tmpMsgType,
              callType = _tmpCallType,
              sessionKey = _tmpSessionKey,
          )
        } else {
          // With no matching id, the method returns null instead of throwing.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns up to `limit` distinct non-empty channel ids for one package and message type, ordered
   * by the newest message seen on each channel.
   */
  public override suspend fun queryRecentNotifyChannelIds(
    packageName: String,
    msgType: Int,
    limit: Int,
  ): List<String> {
    // Rows are grouped by channel, and each group is ranked by its latest date. For example, rows
    // (a, 100), (b, 300), (a, 500) give a = 500 and b = 300, so the result is [a, b], and a limit
    // of 1 gives [a]. Rows with an empty channel id are left out before grouping.
    val _sql: String =
        "SELECT notify_channel_id FROM sms_msg WHERE msg_type = ? AND package_name = ? AND notify_channel_id != '' GROUP BY notify_channel_id ORDER BY MAX(date) DESC LIMIT ?"
    // This is a one-shot read on a reader connection. It sees the table as it is at the time of
    // the call and never updates afterwards.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Arguments are bound in the order of the SQL placeholders, not the order of the Kotlin
        // parameters: msgType is first here, although packageName comes first in the signature.
        // Reordering the SQL requires reordering these binds.
        _stmt.bindLong(_argIndex, msgType.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, packageName)
        _argIndex = 3
        // In SQLite, a LIMIT of 0 returns no rows and a negative LIMIT sets no upper bound.
        // Passing -1, for example, lists every matching channel.
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // Index 0 is the only column the query selects. A notify_channel_id can't be NULL here
          // because the `!= ''` filter already drops NULL rows.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Gives the same result as queryRecentNotifyChannelIds, but as a Flow that sends a fresh list
   * whenever sms_msg changes.
   */
  public override fun observeRecentNotifyChannelIds(
    packageName: String,
    msgType: Int,
    limit: Int,
  ): Flow<List<String>> {
    val _sql: String =
        "SELECT notify_channel_id FROM sms_msg WHERE msg_type = ? AND package_name = ? AND notify_channel_id != '' GROUP BY notify_channel_id ORDER BY MAX(date) DESC LIMIT ?"
    // createFlow is passed inTransaction = false and watches the table sms_msg. After each change
    // to that table, the block below runs again on a new statement. packageName, msgType and limit
    // are fixed when the Flow is created, so a different filter needs a new call.
    return createFlow(__db, false, arrayOf("sms_msg")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, msgType.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, packageName)
        _argIndex = 3
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads every stored message into memory at once. An empty table gives an empty list.
   */
  public override suspend fun getAll(): List<SmsMsg> {
    // Rows are ordered by date, newest first. SQLite sets no order among rows with the same date,
    // so their relative order can differ between calls.
    val _sql: String = "SELECT * FROM sms_msg ORDER BY date DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfProcessedTime: Int = getColumnIndexOrThrow(_stmt, "processed_time")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
        val _columnIndexOfSmsCode: Int = getColumnIndexOrThrow(_stmt, "sms_code")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfNotifyChannelId: Int = getColumnIndexOrThrow(_stmt, "notify_channel_id")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfSubId: Int = getColumnIndexOrThrow(_stmt, "sub_id")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contact_name")
        val _columnIndexOfPhoneArea: Int = getColumnIndexOrThrow(_stmt, "phone_area")
        val _columnIndexOfForwardStatus: Int = getColumnIndexOrThrow(_stmt, "forward_status")
        val _columnIndexOfForwardTarget: Int = getColumnIndexOrThrow(_stmt, "forward_target")
        val _columnIndexOfForwardMessage: Int = getColumnIndexOrThrow(_stmt, "forward_message")
        val _columnIndexOfForwardTime: Int = getColumnIndexOrThrow(_stmt, "forward_time")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfCallType: Int = getColumnIndexOrThrow(_stmt, "call_type")
        val _columnIndexOfSessionKey: Int = getColumnIndexOrThrow(_stmt, "session_key")
        // The list grows one entity per step(). The loop ends when step() returns false after the
        // last row.
        val _result: MutableList<SmsMsg> = mutableListOf()
        while (_stmt.step()) {
          val _item: SmsMsg
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpBody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpProcessedTime: Long
          _tmpProcessedTime = _stmt.getLong(_columnIndexOfProcessedTime)
          val _tmpCompany: String?
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          }
          val _tmpSmsCode: String?
          if (_stmt.isNull(_columnIndexOfSmsCode)) {
            _tmpSmsCode = null
          } else {
            _tmpSmsCode = _stmt.getText(_columnIndexOfSmsCode)
          }
          val _tmpPackageName: String?
          if (_stmt.isNull(_columnIndexOfPackageName)) {
            _tmpPackageName = null
          } else {
            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          }
          val _tmpNotifyChannelId: String
          _tmpNotifyChannelId = _stmt.getText(_columnIndexOfNotifyChannelId)
          val _tmpSimSlot: Int
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpSubId: Int
          _tmpSubId = _stmt.getLong(_columnIndexOfSubId).toInt()
          val _tmpContactName: String
          _tmpContactName = _stmt.getText(_columnIndexOfContactName)
          val _tmpPhoneArea: String
          _tmpPhoneArea = _stmt.getText(_columnIndexOfPhoneArea)
          val _tmpForwardStatus: Int
          _tmpForwardStatus = _stmt.getLong(_columnIndexOfForwardStatus).toInt()
          val _tmpForwardTarget: String?
          if (_stmt.isNull(_columnIndexOfForwardTarget)) {
            _tmpForwardTarget = null
          } else {
            _tmpForwardTarget = _stmt.getText(_columnIndexOfForwardTarget)
          }
          val _tmpForwardMessage: String?
          if (_stmt.isNull(_columnIndexOfForwardMessage)) {
            _tmpForwardMessage = null
          } else {
            _tmpForwardMessage = _stmt.getText(_columnIndexOfForwardMessage)
          }
          val _tmpForwardTime: Long
          _tmpForwardTime = _stmt.getLong(_columnIndexOfForwardTime)
          val _tmpMsgType: Int
          _tmpMsgType = _stmt.getLong(_columnIndexOfMsgType).toInt()
          val _tmpCallType: Int
          _tmpCallType = _stmt.getLong(_columnIndexOfCallType).toInt()
          val _tmpSessionKey: String
          _tmpSessionKey = _stmt.getText(_columnIndexOfSessionKey)
          // Arguments are passed by position, so this line depends on the SmsMsg constructor
          // listing its parameters in exactly this order. Unlike the named form used for
          // single-row lookups, a reordered constructor would put values into the wrong fields
          // here.
          _item = SmsMsg(_tmpId,_tmpSender,_tmpBody,_tmpDate,_tmpProcessedTime,_tmpCompany,_tmpSmsCode,_tmpPackageName,_tmpNotifyChannelId,_tmpSimSlot,_tmpSubId,_tmpContactName,_tmpPhoneArea,_tmpForwardStatus,_tmpForwardTarget,_tmpForwardMessage,_tmpForwardTime,_tmpMsgType,_tmpCallType,_tmpSessionKey)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A Flow version of getAll that sends the full list sorted newest first again after every change
   * to sms_msg.
   */
  public override fun getAllFlow(): Flow<List<SmsMsg>> {
    val _sql: String = "SELECT * FROM sms_msg ORDER BY date DESC"
    // Each emission runs the whole SELECT * again and rebuilds every entity. The cost of each
    // update grows with the size of the table.
    return createFlow(__db, false, arrayOf("sms_msg")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfProcessedTime: Int = getColumnIndexOrThrow(_stmt, "processed_time")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
        val _columnIndexOfSmsCode: Int = getColumnIndexOrThrow(_stmt, "sms_code")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfNotifyChannelId: Int = getColumnIndexOrThrow(_stmt, "notify_channel_id")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfSubId: Int = getColumnIndexOrThrow(_stmt, "sub_id")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contact_name")
        val _columnIndexOfPhoneArea: Int = getColumnIndexOrThrow(_stmt, "phone_area")
        val _columnIndexOfForwardStatus: Int = getColumnIndexOrThrow(_stmt, "forward_status")
        val _columnIndexOfForwardTarget: Int = getColumnIndexOrThrow(_stmt, "forward_target")
        val _columnIndexOfForwardMessage: Int = getColumnIndexOrThrow(_stmt, "forward_message")
        val _columnIndexOfForwardTime: Int = getColumnIndexOrThrow(_stmt, "forward_time")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfCallType: Int = getColumnIndexOrThrow(_stmt, "call_type")
        val _columnIndexOfSessionKey: Int = getColumnIndexOrThrow(_stmt, "session_key")
        val _result: MutableList<SmsMsg> = mutableListOf()
        while (_stmt.step()) {
          val _item: SmsMsg
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpBody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpProcessedTime: Long
          _tmpProcessedTime = _stmt.getLong(_columnIndexOfProcessedTime)
          val _tmpCompany: String?
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          }
          val _tmpSmsCode: String?
          if (_stmt.isNull(_columnIndexOfSmsCode)) {
            _tmpSmsCode = null
          } else {
            _tmpSmsCode = _stmt.getText(_columnIndexOfSmsCode)
          }
          val _tmpPackageName: String?
          if (_stmt.isNull(_columnIndexOfPackageName)) {
            _tmpPackageName = null
          } else {
            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          }
          val _tmpNotifyChannelId: String
          _tmpNotifyChannelId = _stmt.getText(_columnIndexOfNotifyChannelId)
          val _tmpSimSlot: Int
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpSubId: Int
          _tmpSubId = _stmt.getLong(_columnIndexOfSubId).toInt()
          val _tmpContactName: String
          _tmpContactName = _stmt.getText(_columnIndexOfContactName)
          val _tmpPhoneArea: String
          _tmpPhoneArea = _stmt.getText(_columnIndexOfPhoneArea)
          val _tmpForwardStatus: Int
          _tmpForwardStatus = _stmt.getLong(_columnIndexOfForwardStatus).toInt()
          val _tmpForwardTarget: String?
          if (_stmt.isNull(_columnIndexOfForwardTarget)) {
            _tmpForwardTarget = null
          } else {
            _tmpForwardTarget = _stmt.getText(_columnIndexOfForwardTarget)
          }
          val _tmpForwardMessage: String?
          if (_stmt.isNull(_columnIndexOfForwardMessage)) {
            _tmpForwardMessage = null
          } else {
            _tmpForwardMessage = _stmt.getText(_columnIndexOfForwardMessage)
          }
          val _tmpForwardTime: Long
          _tmpForwardTime = _stmt.getLong(_columnIndexOfForwardTime)
          val _tmpMsgType: Int
          _tmpMsgType = _stmt.getLong(_columnIndexOfMsgType).toInt()
          val _tmpCallType: Int
          _tmpCallType = _stmt.getLong(_columnIndexOfCallType).toInt()
          val _tmpSessionKey: String
          _tmpSessionKey = _stmt.getText(_columnIndexOfSessionKey)
          _item = SmsMsg(_tmpId,_tmpSender,_tmpBody,_tmpDate,_tmpProcessedTime,_tmpCompany,_tmpSmsCode,_tmpPackageName,_tmpNotifyChannelId,_tmpSimSlot,_tmpSubId,_tmpContactName,_tmpPhoneArea,_tmpForwardStatus,_tmpForwardTarget,_tmpForwardMessage,_tmpForwardTime,_tmpMsgType,_tmpCallType,_tmpSessionKey)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A Flow of the row count that sends a new value whenever sms_msg is written.
   */
  public override fun countFlow(): Flow<Long> {
    val _sql: String = "SELECT count(*) FROM sms_msg"
    return createFlow(__db, false, arrayOf("sms_msg")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        // count(*) without GROUP BY always produces exactly one row, so the value normally comes
        // from getLong(0). The 0L branch covers a step that gives no row.
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A one-shot version of countFlow that reads the current number of rows once.
   */
  public override suspend fun count(): Long {
    val _sql: String = "SELECT count(*) FROM sms_msg"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts messages whose date is at or after fromMs. The bound is inclusive: with fromMs = 1000,
   * a row dated 1000 is counted and one dated 999 is not.
   */
  public override suspend fun countFrom(fromMs: Long): Long {
    val _sql: String = "SELECT count(*) FROM sms_msg WHERE date >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, fromMs)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts messages of one type since fromMs that carry a sms_code.
   */
  public override suspend fun countCodeSmsFrom(fromMs: Long, msgType: Int): Long {
    // Rows whose sms_code is NULL or an empty string are both excluded, so only rows with actual
    // code text are counted. The date bound is inclusive, as in countFrom.
    val _sql: String =
        "SELECT count(*) FROM sms_msg WHERE msg_type = ? AND sms_code IS NOT NULL AND sms_code != '' AND date >= ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // msgType is bound first to match the SQL, even though it is the second Kotlin parameter.
        // fromMs goes to placeholder 2.
        _stmt.bindLong(_argIndex, msgType.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, fromMs)
        val _result: Long
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp
        } else {
          _result = 0L
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Unlike most lookups here, this is not a suspend function. It uses performBlocking, which
   * blocks the calling thread until the query finishes.
   */
  public override fun getByCodeAndCompanyInRange(
    smsCode: String?,
    company: String?,
    msgType: Int,
    dateFrom: Long,
    dateTo: Long,
  ): SmsMsg? {
    // `IS ?` treats NULL as a value, so a null smsCode matches rows whose sms_code is NULL, where
    // `= ?` would match nothing. BETWEEN includes both ends, and a dateFrom greater than dateTo
    // matches no rows. With LIMIT 1 and no ORDER BY, SQLite sets which of several matching rows is
    // returned.
    val _sql: String =
        "SELECT * FROM sms_msg WHERE sms_code IS ? AND company IS ? AND msg_type = ? AND date BETWEEN ? AND ? LIMIT 1"
    // Read-only and without a transaction, like the suspend lookups. The only difference is that
    // the caller waits on its own thread for the result.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // A null argument has to be bound as NULL explicitly, because bindText takes only a
        // non-null String. Together with `IS ?`, this makes null a value you can search for.
        if (smsCode == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, smsCode)
        }
        _argIndex = 2
        if (company == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, company)
        }
        _argIndex = 3
        _stmt.bindLong(_argIndex, msgType.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, dateFrom)
        _argIndex = 5
        _stmt.bindLong(_argIndex, dateTo)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfProcessedTime: Int = getColumnIndexOrThrow(_stmt, "processed_time")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
        val _columnIndexOfSmsCode: Int = getColumnIndexOrThrow(_stmt, "sms_code")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfNotifyChannelId: Int = getColumnIndexOrThrow(_stmt, "notify_channel_id")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfSubId: Int = getColumnIndexOrThrow(_stmt, "sub_id")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contact_name")
        val _columnIndexOfPhoneArea: Int = getColumnIndexOrThrow(_stmt, "phone_area")
        val _columnIndexOfForwardStatus: Int = getColumnIndexOrThrow(_stmt, "forward_status")
        val _columnIndexOfForwardTarget: Int = getColumnIndexOrThrow(_stmt, "forward_target")
        val _columnIndexOfForwardMessage: Int = getColumnIndexOrThrow(_stmt, "forward_message")
        val _columnIndexOfForwardTime: Int = getColumnIndexOrThrow(_stmt, "forward_time")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfCallType: Int = getColumnIndexOrThrow(_stmt, "call_type")
        val _columnIndexOfSessionKey: Int = getColumnIndexOrThrow(_stmt, "session_key")
        val _result: SmsMsg?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpBody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpProcessedTime: Long
          _tmpProcessedTime = _stmt.getLong(_columnIndexOfProcessedTime)
          val _tmpCompany: String?
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          }
          val _tmpSmsCode: String?
          if (_stmt.isNull(_columnIndexOfSmsCode)) {
            _tmpSmsCode = null
          } else {
            _tmpSmsCode = _stmt.getText(_columnIndexOfSmsCode)
          }
          val _tmpPackageName: String?
          if (_stmt.isNull(_columnIndexOfPackageName)) {
            _tmpPackageName = null
          } else {
            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          }
          val _tmpNotifyChannelId: String
          _tmpNotifyChannelId = _stmt.getText(_columnIndexOfNotifyChannelId)
          val _tmpSimSlot: Int
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpSubId: Int
          _tmpSubId = _stmt.getLong(_columnIndexOfSubId).toInt()
          val _tmpContactName: String
          _tmpContactName = _stmt.getText(_columnIndexOfContactName)
          val _tmpPhoneArea: String
          _tmpPhoneArea = _stmt.getText(_columnIndexOfPhoneArea)
          val _tmpForwardStatus: Int
          _tmpForwardStatus = _stmt.getLong(_columnIndexOfForwardStatus).toInt()
          val _tmpForwardTarget: String?
          if (_stmt.isNull(_columnIndexOfForwardTarget)) {
            _tmpForwardTarget = null
          } else {
            _tmpForwardTarget = _stmt.getText(_columnIndexOfForwardTarget)
          }
          val _tmpForwardMessage: String?
          if (_stmt.isNull(_columnIndexOfForwardMessage)) {
            _tmpForwardMessage = null
          } else {
            _tmpForwardMessage = _stmt.getText(_columnIndexOfForwardMessage)
          }
          val _tmpForwardTime: Long
          _tmpForwardTime = _stmt.getLong(_columnIndexOfForwardTime)
          val _tmpMsgType: Int
          _tmpMsgType = _stmt.getLong(_columnIndexOfMsgType).toInt()
          val _tmpCallType: Int
          _tmpCallType = _stmt.getLong(_columnIndexOfCallType).toInt()
          val _tmpSessionKey: String
          _tmpSessionKey = _stmt.getText(_columnIndexOfSessionKey)
          _result = SmsMsg(
              id = _tmpId,
              sender = _tmpSender,
              body = _tmpBody,
              date = _tmpDate,
              processedTime = _tmpProcessedTime,
              company = _tmpCompany,
              smsCode = _tmpSmsCode,
              packageName = _tmpPackageName,
              notifyChannelId = _tmpNotifyChannelId,
              simSlot = _tmpSimSlot,
              subId = _tmpSubId,
              contactName = _tmpContactName,
              phoneArea = _tmpPhoneArea,
              forwardStatus = _tmpForwardStatus,
              forwardTarget = _tmpForwardTarget,
              forwardMessage = _tmpForwardMessage,
              forwardTime = _tmpForwardTime,
              msgType = _tmpMsgType,
              callType = _tmpCallType,
              sessionKey = _tmpSessionKey,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Works like getByCodeAndCompanyInRange, but matches package_name instead of company. It also
   * blocks the calling thread through performBlocking.
   */
  public override fun getByCodeAndPackageInRange(
    smsCode: String?,
    packageName: String?,
    msgType: Int,
    dateFrom: Long,
    dateTo: Long,
  ): SmsMsg? {
    // Both sms_code and package_name are compared with IS, so null arguments match stored NULLs.
    // For example, smsCode = null and packageName = null find rows that have neither.
    val _sql: String =
        "SELECT * FROM sms_msg WHERE sms_code IS ? AND package_name IS ? AND msg_type = ? AND date BETWEEN ? AND ? LIMIT 1"
    // Read-only with no transaction. The first matching row, in whatever order SQLite visits it,
    // is returned, or null if none matches.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (smsCode == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, smsCode)
        }
        _argIndex = 2
        if (packageName == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, packageName)
        }
        _argIndex = 3
        _stmt.bindLong(_argIndex, msgType.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, dateFrom)
        _argIndex = 5
        _stmt.bindLong(_argIndex, dateTo)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfProcessedTime: Int = getColumnIndexOrThrow(_stmt, "processed_time")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
        val _columnIndexOfSmsCode: Int = getColumnIndexOrThrow(_stmt, "sms_code")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfNotifyChannelId: Int = getColumnIndexOrThrow(_stmt, "notify_channel_id")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfSubId: Int = getColumnIndexOrThrow(_stmt, "sub_id")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contact_name")
        val _columnIndexOfPhoneArea: Int = getColumnIndexOrThrow(_stmt, "phone_area")
        val _columnIndexOfForwardStatus: Int = getColumnIndexOrThrow(_stmt, "forward_status")
        val _columnIndexOfForwardTarget: Int = getColumnIndexOrThrow(_stmt, "forward_target")
        val _columnIndexOfForwardMessage: Int = getColumnIndexOrThrow(_stmt, "forward_message")
        val _columnIndexOfForwardTime: Int = getColumnIndexOrThrow(_stmt, "forward_time")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfCallType: Int = getColumnIndexOrThrow(_stmt, "call_type")
        val _columnIndexOfSessionKey: Int = getColumnIndexOrThrow(_stmt, "session_key")
        val _result: SmsMsg?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpBody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpProcessedTime: Long
          _tmpProcessedTime = _stmt.getLong(_columnIndexOfProcessedTime)
          val _tmpCompany: String?
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          }
          val _tmpSmsCode: String?
          if (_stmt.isNull(_columnIndexOfSmsCode)) {
            _tmpSmsCode = null
          } else {
            _tmpSmsCode = _stmt.getText(_columnIndexOfSmsCode)
          }
          val _tmpPackageName: String?
          if (_stmt.isNull(_columnIndexOfPackageName)) {
            _tmpPackageName = null
          } else {
            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          }
          val _tmpNotifyChannelId: String
          _tmpNotifyChannelId = _stmt.getText(_columnIndexOfNotifyChannelId)
          val _tmpSimSlot: Int
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpSubId: Int
          _tmpSubId = _stmt.getLong(_columnIndexOfSubId).toInt()
          val _tmpContactName: String
          _tmpContactName = _stmt.getText(_columnIndexOfContactName)
          val _tmpPhoneArea: String
          _tmpPhoneArea = _stmt.getText(_columnIndexOfPhoneArea)
          val _tmpForwardStatus: Int
          _tmpForwardStatus = _stmt.getLong(_columnIndexOfForwardStatus).toInt()
          val _tmpForwardTarget: String?
          if (_stmt.isNull(_columnIndexOfForwardTarget)) {
            _tmpForwardTarget = null
          } else {
            _tmpForwardTarget = _stmt.getText(_columnIndexOfForwardTarget)
          }
          val _tmpForwardMessage: String?
          if (_stmt.isNull(_columnIndexOfForwardMessage)) {
            _tmpForwardMessage = null
          } else {
            _tmpForwardMessage = _stmt.getText(_columnIndexOfForwardMessage)
          }
          val _tmpForwardTime: Long
          _tmpForwardTime = _stmt.getLong(_columnIndexOfForwardTime)
          val _tmpMsgType: Int
          _tmpMsgType = _stmt.getLong(_columnIndexOfMsgType).toInt()
          val _tmpCallType: Int
          _tmpCallType = _stmt.getLong(_columnIndexOfCallType).toInt()
          val _tmpSessionKey: String
          _tmpSessionKey = _stmt.getText(_columnIndexOfSessionKey)
          _result = SmsMsg(
              id = _tmpId,
              sender = _tmpSender,
              body = _tmpBody,
              date = _tmpDate,
              processedTime = _tmpProcessedTime,
              company = _tmpCompany,
              smsCode = _tmpSmsCode,
              packageName = _tmpPackageName,
              notifyChannelId = _tmpNotifyChannelId,
              simSlot = _tmpSimSlot,
              subId = _tmpSubId,
              contactName = _tmpContactName,
              phoneArea = _tmpPhoneArea,
              forwardStatus = _tmpForwardStatus,
              forwardTarget = _tmpForwardTarget,
              forwardMessage = _tmpForwardMessage,
              forwardTime = _tmpForwardTime,
              msgType = _tmpMsgType,
              callType = _tmpCallType,
              sessionKey = _tmpSessionKey,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A suspend lookup that returns every message of one type in the date window whose code matches,
   * not just the first one.
   */
  public override suspend fun getByCodeInRange(
    smsCode: String?,
    msgType: Int,
    dateFrom: Long,
    dateTo: Long,
  ): List<SmsMsg> {
    // There is no LIMIT and no ORDER BY, so all matches come back in an order SQLite does not fix.
    // Callers that need them sorted by date must sort them.
    val _sql: String =
        "SELECT * FROM sms_msg WHERE sms_code IS ? AND msg_type = ? AND date BETWEEN ? AND ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Passing null selects rows whose sms_code is NULL, because the SQL uses IS. This may
        // return far more rows than a real code would.
        if (smsCode == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, smsCode)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, msgType.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, dateFrom)
        _argIndex = 4
        _stmt.bindLong(_argIndex, dateTo)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfProcessedTime: Int = getColumnIndexOrThrow(_stmt, "processed_time")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
        val _columnIndexOfSmsCode: Int = getColumnIndexOrThrow(_stmt, "sms_code")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfNotifyChannelId: Int = getColumnIndexOrThrow(_stmt, "notify_channel_id")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfSubId: Int = getColumnIndexOrThrow(_stmt, "sub_id")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contact_name")
        val _columnIndexOfPhoneArea: Int = getColumnIndexOrThrow(_stmt, "phone_area")
        val _columnIndexOfForwardStatus: Int = getColumnIndexOrThrow(_stmt, "forward_status")
        val _columnIndexOfForwardTarget: Int = getColumnIndexOrThrow(_stmt, "forward_target")
        val _columnIndexOfForwardMessage: Int = getColumnIndexOrThrow(_stmt, "forward_message")
        val _columnIndexOfForwardTime: Int = getColumnIndexOrThrow(_stmt, "forward_time")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfCallType: Int = getColumnIndexOrThrow(_stmt, "call_type")
        val _columnIndexOfSessionKey: Int = getColumnIndexOrThrow(_stmt, "session_key")
        // When nothing matches, the method returns an empty list, never null.
        val _result: MutableList<SmsMsg> = mutableListOf()
        while (_stmt.step()) {
          val _item: SmsMsg
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpBody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpProcessedTime: Long
          _tmpProcessedTime = _stmt.getLong(_columnIndexOfProcessedTime)
          val _tmpCompany: String?
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          }
          val _tmpSmsCode: String?
          if (_stmt.isNull(_columnIndexOfSmsCode)) {
            _tmpSmsCode = null
          } else {
            _tmpSmsCode = _stmt.getText(_columnIndexOfSmsCode)
          }
          val _tmpPackageName: String?
          if (_stmt.isNull(_columnIndexOfPackageName)) {
            _tmpPackageName = null
          } else {
            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          }
          val _tmpNotifyChannelId: String
          _tmpNotifyChannelId = _stmt.getText(_columnIndexOfNotifyChannelId)
          val _tmpSimSlot: Int
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpSubId: Int
          _tmpSubId = _stmt.getLong(_columnIndexOfSubId).toInt()
          val _tmpContactName: String
          _tmpContactName = _stmt.getText(_columnIndexOfContactName)
          val _tmpPhoneArea: String
          _tmpPhoneArea = _stmt.getText(_columnIndexOfPhoneArea)
          val _tmpForwardStatus: Int
          _tmpForwardStatus = _stmt.getLong(_columnIndexOfForwardStatus).toInt()
          val _tmpForwardTarget: String?
          if (_stmt.isNull(_columnIndexOfForwardTarget)) {
            _tmpForwardTarget = null
          } else {
            _tmpForwardTarget = _stmt.getText(_columnIndexOfForwardTarget)
          }
          val _tmpForwardMessage: String?
          if (_stmt.isNull(_columnIndexOfForwardMessage)) {
            _tmpForwardMessage = null
          } else {
            _tmpForwardMessage = _stmt.getText(_columnIndexOfForwardMessage)
          }
          val _tmpForwardTime: Long
          _tmpForwardTime = _stmt.getLong(_columnIndexOfForwardTime)
          val _tmpMsgType: Int
          _tmpMsgType = _stmt.getLong(_columnIndexOfMsgType).toInt()
          val _tmpCallType: Int
          _tmpCallType = _stmt.getLong(_columnIndexOfCallType).toInt()
          val _tmpSessionKey: String
          _tmpSessionKey = _stmt.getText(_columnIndexOfSessionKey)
          // This positional constructor call depends on the parameter order, the same rule as in
          // getAll.
          _item = SmsMsg(_tmpId,_tmpSender,_tmpBody,_tmpDate,_tmpProcessedTime,_tmpCompany,_tmpSmsCode,_tmpPackageName,_tmpNotifyChannelId,_tmpSimSlot,_tmpSubId,_tmpContactName,_tmpPhoneArea,_tmpForwardStatus,_tmpForwardTarget,_tmpForwardMessage,_tmpForwardTime,_tmpMsgType,_tmpCallType,_tmpSessionKey)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds a message with the same sender and body, of one type, within an inclusive date window.
   * It blocks the calling thread through performBlocking.
   */
  public override fun getByFingerprintInRange(
    sender: String?,
    body: String?,
    msgType: Int,
    dateFrom: Long,
    dateTo: Long,
  ): SmsMsg? {
    // sender and body are compared with IS, so null arguments match stored NULLs, and the text
    // must match exactly. For example, two messages with the same body but one extra space do not
    // match. Only the first hit is returned.
    val _sql: String =
        "SELECT * FROM sms_msg WHERE sender IS ? AND body IS ? AND msg_type = ? AND date BETWEEN ? AND ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (sender == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, sender)
        }
        _argIndex = 2
        if (body == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, body)
        }
        _argIndex = 3
        _stmt.bindLong(_argIndex, msgType.toLong())
        _argIndex = 4
        _stmt.bindLong(_argIndex, dateFrom)
        _argIndex = 5
        _stmt.bindLong(_argIndex, dateTo)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfProcessedTime: Int = getColumnIndexOrThrow(_stmt, "processed_time")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
        val _columnIndexOfSmsCode: Int = getColumnIndexOrThrow(_stmt, "sms_code")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfNotifyChannelId: Int = getColumnIndexOrThrow(_stmt, "notify_channel_id")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfSubId: Int = getColumnIndexOrThrow(_stmt, "sub_id")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contact_name")
        val _columnIndexOfPhoneArea: Int = getColumnIndexOrThrow(_stmt, "phone_area")
        val _columnIndexOfForwardStatus: Int = getColumnIndexOrThrow(_stmt, "forward_status")
        val _columnIndexOfForwardTarget: Int = getColumnIndexOrThrow(_stmt, "forward_target")
        val _columnIndexOfForwardMessage: Int = getColumnIndexOrThrow(_stmt, "forward_message")
        val _columnIndexOfForwardTime: Int = getColumnIndexOrThrow(_stmt, "forward_time")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfCallType: Int = getColumnIndexOrThrow(_stmt, "call_type")
        val _columnIndexOfSessionKey: Int = getColumnIndexOrThrow(_stmt, "session_key")
        val _result: SmsMsg?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpBody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpProcessedTime: Long
          _tmpProcessedTime = _stmt.getLong(_columnIndexOfProcessedTime)
          val _tmpCompany: String?
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          }
          val _tmpSmsCode: String?
          if (_stmt.isNull(_columnIndexOfSmsCode)) {
            _tmpSmsCode = null
          } else {
            _tmpSmsCode = _stmt.getText(_columnIndexOfSmsCode)
          }
          val _tmpPackageName: String?
          if (_stmt.isNull(_columnIndexOfPackageName)) {
            _tmpPackageName = null
          } else {
            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          }
          val _tmpNotifyChannelId: String
          _tmpNotifyChannelId = _stmt.getText(_columnIndexOfNotifyChannelId)
          val _tmpSimSlot: Int
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpSubId: Int
          _tmpSubId = _stmt.getLong(_columnIndexOfSubId).toInt()
          val _tmpContactName: String
          _tmpContactName = _stmt.getText(_columnIndexOfContactName)
          val _tmpPhoneArea: String
          _tmpPhoneArea = _stmt.getText(_columnIndexOfPhoneArea)
          val _tmpForwardStatus: Int
          _tmpForwardStatus = _stmt.getLong(_columnIndexOfForwardStatus).toInt()
          val _tmpForwardTarget: String?
          if (_stmt.isNull(_columnIndexOfForwardTarget)) {
            _tmpForwardTarget = null
          } else {
            _tmpForwardTarget = _stmt.getText(_columnIndexOfForwardTarget)
          }
          val _tmpForwardMessage: String?
          if (_stmt.isNull(_columnIndexOfForwardMessage)) {
            _tmpForwardMessage = null
          } else {
            _tmpForwardMessage = _stmt.getText(_columnIndexOfForwardMessage)
          }
          val _tmpForwardTime: Long
          _tmpForwardTime = _stmt.getLong(_columnIndexOfForwardTime)
          val _tmpMsgType: Int
          _tmpMsgType = _stmt.getLong(_columnIndexOfMsgType).toInt()
          val _tmpCallType: Int
          _tmpCallType = _stmt.getLong(_columnIndexOfCallType).toInt()
          val _tmpSessionKey: String
          _tmpSessionKey = _stmt.getText(_columnIndexOfSessionKey)
          _result = SmsMsg(
              id = _tmpId,
              sender = _tmpSender,
              body = _tmpBody,
              date = _tmpDate,
              processedTime = _tmpProcessedTime,
              company = _tmpCompany,
              smsCode = _tmpSmsCode,
              packageName = _tmpPackageName,
              notifyChannelId = _tmpNotifyChannelId,
              simSlot = _tmpSimSlot,
              subId = _tmpSubId,
              contactName = _tmpContactName,
              phoneArea = _tmpPhoneArea,
              forwardStatus = _tmpForwardStatus,
              forwardTarget = _tmpForwardTarget,
              forwardMessage = _tmpForwardMessage,
              forwardTime = _tmpForwardTime,
              msgType = _tmpMsgType,
              callType = _tmpCallType,
              sessionKey = _tmpSessionKey,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds the first message of a type with an exact session_key. It blocks the calling thread
   * through performBlocking.
   */
  public override fun getBySessionKey(msgType: Int, sessionKey: String): SmsMsg? {
    // The session_key is compared with `=`, not IS. The argument is a non-null String and the
    // column is always written as text, so NULL never has to be matched here.
    val _sql: String =
        "SELECT * FROM sms_msg WHERE msg_type = ? AND session_key = ? LIMIT 1"
    // Read-only and without a transaction. If several rows share the key and type, the one
    // returned is not fixed by this query.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Placeholder 1 takes msg_type and placeholder 2 takes session_key, following the WHERE
        // clause order, which here matches the parameter order.
        _stmt.bindLong(_argIndex, msgType.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, sessionKey)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfProcessedTime: Int = getColumnIndexOrThrow(_stmt, "processed_time")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
        val _columnIndexOfSmsCode: Int = getColumnIndexOrThrow(_stmt, "sms_code")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfNotifyChannelId: Int = getColumnIndexOrThrow(_stmt, "notify_channel_id")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfSubId: Int = getColumnIndexOrThrow(_stmt, "sub_id")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contact_name")
        val _columnIndexOfPhoneArea: Int = getColumnIndexOrThrow(_stmt, "phone_area")
        val _columnIndexOfForwardStatus: Int = getColumnIndexOrThrow(_stmt, "forward_status")
        val _columnIndexOfForwardTarget: Int = getColumnIndexOrThrow(_stmt, "forward_target")
        val _columnIndexOfForwardMessage: Int = getColumnIndexOrThrow(_stmt, "forward_message")
        val _columnIndexOfForwardTime: Int = getColumnIndexOrThrow(_stmt, "forward_time")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfCallType: Int = getColumnIndexOrThrow(_stmt, "call_type")
        val _columnIndexOfSessionKey: Int = getColumnIndexOrThrow(_stmt, "session_key")
        val _result: SmsMsg?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpBody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpProcessedTime: Long
          _tmpProcessedTime = _stmt.getLong(_columnIndexOfProcessedTime)
          val _tmpCompany: String?
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          }
          val _tmpSmsCode: String?
          if (_stmt.isNull(_columnIndexOfSmsCode)) {
            _tmpSmsCode = null
          } else {
            _tmpSmsCode = _stmt.getText(_columnIndexOfSmsCode)
          }
          val _tmpPackageName: String?
          if (_stmt.isNull(_columnIndexOfPackageName)) {
            _tmpPackageName = null
          } else {
            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          }
          val _tmpNotifyChannelId: String
          _tmpNotifyChannelId = _stmt.getText(_columnIndexOfNotifyChannelId)
          val _tmpSimSlot: Int
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpSubId: Int
          _tmpSubId = _stmt.getLong(_columnIndexOfSubId).toInt()
          val _tmpContactName: String
          _tmpContactName = _stmt.getText(_columnIndexOfContactName)
          val _tmpPhoneArea: String
          _tmpPhoneArea = _stmt.getText(_columnIndexOfPhoneArea)
          val _tmpForwardStatus: Int
          _tmpForwardStatus = _stmt.getLong(_columnIndexOfForwardStatus).toInt()
          val _tmpForwardTarget: String?
          if (_stmt.isNull(_columnIndexOfForwardTarget)) {
            _tmpForwardTarget = null
          } else {
            _tmpForwardTarget = _stmt.getText(_columnIndexOfForwardTarget)
          }
          val _tmpForwardMessage: String?
          if (_stmt.isNull(_columnIndexOfForwardMessage)) {
            _tmpForwardMessage = null
          } else {
            _tmpForwardMessage = _stmt.getText(_columnIndexOfForwardMessage)
          }
          val _tmpForwardTime: Long
          _tmpForwardTime = _stmt.getLong(_columnIndexOfForwardTime)
          val _tmpMsgType: Int
          _tmpMsgType = _stmt.getLong(_columnIndexOfMsgType).toInt()
          val _tmpCallType: Int
          _tmpCallType = _stmt.getLong(_columnIndexOfCallType).toInt()
          val _tmpSessionKey: String
          _tmpSessionKey = _stmt.getText(_columnIndexOfSessionKey)
          _result = SmsMsg(
              id = _tmpId,
              sender = _tmpSender,
              body = _tmpBody,
              date = _tmpDate,
              processedTime = _tmpProcessedTime,
              company = _tmpCompany,
              smsCode = _tmpSmsCode,
              packageName = _tmpPackageName,
              notifyChannelId = _tmpNotifyChannelId,
              simSlot = _tmpSimSlot,
              subId = _tmpSubId,
              contactName = _tmpContactName,
              phoneArea = _tmpPhoneArea,
              forwardStatus = _tmpForwardStatus,
              forwardTarget = _tmpForwardTarget,
              forwardMessage = _tmpForwardMessage,
              forwardTime = _tmpForwardTime,
              msgType = _tmpMsgType,
              callType = _tmpCallType,
              sessionKey = _tmpSessionKey,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * A suspend lookup for the first message of a type received on one SIM slot within an inclusive
   * date window.
   */
  public override suspend fun getBySimSlotInRange(
    simSlot: Int,
    msgType: Int,
    dateFrom: Long,
    dateTo: Long,
  ): SmsMsg? {
    // sim_slot is compared with `=` against an Int, so there is no null case. With LIMIT 1 and no
    // ORDER BY, the query does not fix which of several matching rows comes back.
    val _sql: String =
        "SELECT * FROM sms_msg WHERE sim_slot = ? AND msg_type = ? AND date BETWEEN ? AND ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The four binds follow the SQL: slot, type, start, end. A window with dateFrom greater
        // than dateTo matches nothing and returns null.
        _stmt.bindLong(_argIndex, simSlot.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, msgType.toLong())
        _argIndex = 3
        _stmt.bindLong(_argIndex, dateFrom)
        _argIndex = 4
        _stmt.bindLong(_argIndex, dateTo)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfProcessedTime: Int = getColumnIndexOrThrow(_stmt, "processed_time")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
        val _columnIndexOfSmsCode: Int = getColumnIndexOrThrow(_stmt, "sms_code")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfNotifyChannelId: Int = getColumnIndexOrThrow(_stmt, "notify_channel_id")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfSubId: Int = getColumnIndexOrThrow(_stmt, "sub_id")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contact_name")
        val _columnIndexOfPhoneArea: Int = getColumnIndexOrThrow(_stmt, "phone_area")
        val _columnIndexOfForwardStatus: Int = getColumnIndexOrThrow(_stmt, "forward_status")
        val _columnIndexOfForwardTarget: Int = getColumnIndexOrThrow(_stmt, "forward_target")
        val _columnIndexOfForwardMessage: Int = getColumnIndexOrThrow(_stmt, "forward_message")
        val _columnIndexOfForwardTime: Int = getColumnIndexOrThrow(_stmt, "forward_time")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfCallType: Int = getColumnIndexOrThrow(_stmt, "call_type")
        val _columnIndexOfSessionKey: Int = getColumnIndexOrThrow(_stmt, "session_key")
        val _result: SmsMsg?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpBody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpProcessedTime: Long
          _tmpProcessedTime = _stmt.getLong(_columnIndexOfProcessedTime)
          val _tmpCompany: String?
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          }
          val _tmpSmsCode: String?
          if (_stmt.isNull(_columnIndexOfSmsCode)) {
            _tmpSmsCode = null
          } else {
            _tmpSmsCode = _stmt.getText(_columnIndexOfSmsCode)
          }
          val _tmpPackageName: String?
          if (_stmt.isNull(_columnIndexOfPackageName)) {
            _tmpPackageName = null
          } else {
            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          }
          val _tmpNotifyChannelId: String
          _tmpNotifyChannelId = _stmt.getText(_columnIndexOfNotifyChannelId)
          val _tmpSimSlot: Int
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpSubId: Int
          _tmpSubId = _stmt.getLong(_columnIndexOfSubId).toInt()
          val _tmpContactName: String
          _tmpContactName = _stmt.getText(_columnIndexOfContactName)
          val _tmpPhoneArea: String
          _tmpPhoneArea = _stmt.getText(_columnIndexOfPhoneArea)
          val _tmpForwardStatus: Int
          _tmpForwardStatus = _stmt.getLong(_columnIndexOfForwardStatus).toInt()
          val _tmpForwardTarget: String?
          if (_stmt.isNull(_columnIndexOfForwardTarget)) {
            _tmpForwardTarget = null
          } else {
            _tmpForwardTarget = _stmt.getText(_columnIndexOfForwardTarget)
          }
          val _tmpForwardMessage: String?
          if (_stmt.isNull(_columnIndexOfForwardMessage)) {
            _tmpForwardMessage = null
          } else {
            _tmpForwardMessage = _stmt.getText(_columnIndexOfForwardMessage)
          }
          val _tmpForwardTime: Long
          _tmpForwardTime = _stmt.getLong(_columnIndexOfForwardTime)
          val _tmpMsgType: Int
          _tmpMsgType = _stmt.getLong(_columnIndexOfMsgType).toInt()
          val _tmpCallType: Int
          _tmpCallType = _stmt.getLong(_columnIndexOfCallType).toInt()
          val _tmpSessionKey: String
          _tmpSessionKey = _stmt.getText(_columnIndexOfSessionKey)
          _result = SmsMsg(
              id = _tmpId,
              sender = _tmpSender,
              body = _tmpBody,
              date = _tmpDate,
              processedTime = _tmpProcessedTime,
              company = _tmpCompany,
              smsCode = _tmpSmsCode,
              packageName = _tmpPackageName,
              notifyChannelId = _tmpNotifyChannelId,
              simSlot = _tmpSimSlot,
              subId = _tmpSubId,
              contactName = _tmpContactName,
              phoneArea = _tmpPhoneArea,
              forwardStatus = _tmpForwardStatus,
              forwardTarget = _tmpForwardTarget,
              forwardMessage = _tmpForwardMessage,
              forwardTime = _tmpForwardTime,
              msgType = _tmpMsgType,
              callType = _tmpCallType,
              sessionKey = _tmpSessionKey,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches sender, body and type at one exact date, where getByFingerprintInRange accepts a
   * window.
   */
  public override suspend fun getByFingerprint(
    sender: String?,
    body: String?,
    date: Long,
    msgType: Int,
  ): SmsMsg? {
    // date uses `=`, so the stored millisecond value must be identical. For example, a stored 1000
    // is not found with date = 1001. sender and body use IS, so a null argument matches a stored
    // NULL.
    val _sql: String =
        "SELECT * FROM sms_msg WHERE sender IS ? AND body IS ? AND date = ? AND msg_type = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (sender == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, sender)
        }
        _argIndex = 2
        if (body == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, body)
        }
        _argIndex = 3
        // Here the bind order follows the parameter order, because date comes before msg_type in
        // the SQL too.
        _stmt.bindLong(_argIndex, date)
        _argIndex = 4
        _stmt.bindLong(_argIndex, msgType.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
        val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfProcessedTime: Int = getColumnIndexOrThrow(_stmt, "processed_time")
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
        val _columnIndexOfSmsCode: Int = getColumnIndexOrThrow(_stmt, "sms_code")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfNotifyChannelId: Int = getColumnIndexOrThrow(_stmt, "notify_channel_id")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfSubId: Int = getColumnIndexOrThrow(_stmt, "sub_id")
        val _columnIndexOfContactName: Int = getColumnIndexOrThrow(_stmt, "contact_name")
        val _columnIndexOfPhoneArea: Int = getColumnIndexOrThrow(_stmt, "phone_area")
        val _columnIndexOfForwardStatus: Int = getColumnIndexOrThrow(_stmt, "forward_status")
        val _columnIndexOfForwardTarget: Int = getColumnIndexOrThrow(_stmt, "forward_target")
        val _columnIndexOfForwardMessage: Int = getColumnIndexOrThrow(_stmt, "forward_message")
        val _columnIndexOfForwardTime: Int = getColumnIndexOrThrow(_stmt, "forward_time")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfCallType: Int = getColumnIndexOrThrow(_stmt, "call_type")
        val _columnIndexOfSessionKey: Int = getColumnIndexOrThrow(_stmt, "session_key")
        val _result: SmsMsg?
        if (_stmt.step()) {
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          val _tmpSender: String?
          if (_stmt.isNull(_columnIndexOfSender)) {
            _tmpSender = null
          } else {
            _tmpSender = _stmt.getText(_columnIndexOfSender)
          }
          val _tmpBody: String?
          if (_stmt.isNull(_columnIndexOfBody)) {
            _tmpBody = null
          } else {
            _tmpBody = _stmt.getText(_columnIndexOfBody)
          }
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpProcessedTime: Long
          _tmpProcessedTime = _stmt.getLong(_columnIndexOfProcessedTime)
          val _tmpCompany: String?
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          }
          val _tmpSmsCode: String?
          if (_stmt.isNull(_columnIndexOfSmsCode)) {
            _tmpSmsCode = null
          } else {
            _tmpSmsCode = _stmt.getText(_columnIndexOfSmsCode)
          }
          val _tmpPackageName: String?
          if (_stmt.isNull(_columnIndexOfPackageName)) {
            _tmpPackageName = null
          } else {
            _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          }
          val _tmpNotifyChannelId: String
          _tmpNotifyChannelId = _stmt.getText(_columnIndexOfNotifyChannelId)
          val _tmpSimSlot: Int
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpSubId: Int
          _tmpSubId = _stmt.getLong(_columnIndexOfSubId).toInt()
          val _tmpContactName: String
          _tmpContactName = _stmt.getText(_columnIndexOfContactName)
          val _tmpPhoneArea: String
          _tmpPhoneArea = _stmt.getText(_columnIndexOfPhoneArea)
          val _tmpForwardStatus: Int
          _tmpForwardStatus = _stmt.getLong(_columnIndexOfForwardStatus).toInt()
          val _tmpForwardTarget: String?
          if (_stmt.isNull(_columnIndexOfForwardTarget)) {
            _tmpForwardTarget = null
          } else {
            _tmpForwardTarget = _stmt.getText(_columnIndexOfForwardTarget)
          }
          val _tmpForwardMessage: String?
          if (_stmt.isNull(_columnIndexOfForwardMessage)) {
            _tmpForwardMessage = null
          } else {
            _tmpForwardMessage = _stmt.getText(_columnIndexOfForwardMessage)
          }
          val _tmpForwardTime: Long
          _tmpForwardTime = _stmt.getLong(_columnIndexOfForwardTime)
          val _tmpMsgType: Int
          _tmpMsgType = _stmt.getLong(_columnIndexOfMsgType).toInt()
          val _tmpCallType: Int
          _tmpCallType = _stmt.getLong(_columnIndexOfCallType).toInt()
          val _tmpSessionKey: String
          _tmpSessionKey = _stmt.getText(_columnIndexOfSessionKey)
          _result = SmsMsg(
              id = _tmpId,
              sender = _tmpSender,
              body = _tmpBody,
              date = _tmpDate,
              processedTime = _tmpProcessedTime,
              company = _tmpCompany,
              smsCode = _tmpSmsCode,
              packageName = _tmpPackageName,
              notifyChannelId = _tmpNotifyChannelId,
              simSlot = _tmpSimSlot,
              subId = _tmpSubId,
              contactName = _tmpContactName,
              phoneArea = _tmpPhoneArea,
              forwardStatus = _tmpForwardStatus,
              forwardTarget = _tmpForwardTarget,
              forwardMessage = _tmpForwardMessage,
              forwardTime = _tmpForwardTime,
              msgType = _tmpMsgType,
              callType = _tmpCallType,
              sessionKey = _tmpSessionKey,
          )
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes every row in sms_msg. It returns nothing, even on an empty table.
   */
  public override suspend fun clearAll() {
    val _sql: String = "DELETE FROM sms_msg"
    // Runs as a read-write transaction like the other writes. After the delete, getAllFlow sends
    // an empty list and countFlow sends 0.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // The DELETE runs on a single step() and produces no rows to read, so its boolean result
        // is not used.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The companion object holds only the list of type converter classes this DAO needs.
   */
  public companion object {
    /**
     * The list is empty because every column is bound and read as Long, Int or String, which
     * SQLiteStatement handles directly.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
