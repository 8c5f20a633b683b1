/*
 * Maps rows of the SQLite table `Sender` to and from `Sender` objects for a Room database,
 * implementing `SenderDao`. Inserts and whole-entity deletes or updates go through the three
 * entity adapters declared near the top. The other queries prepare their SQL on the connection
 * that Room lends, bind arguments by 1-based position, step the statement and close it in a
 * `finally` block. Writes run through `performSuspending` with read-only off and a transaction on,
 * and one-shot reads with read-only on and no transaction. `getAllFlow` instead uses `createFlow`,
 * which re-runs its query whenever the `Sender` table is invalidated. The `time` column is the
 * only value converted on the way in and out, using one shared `ConvertersDate` instance.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import io.github.dalbetor.smscode.db.entity.Sender
import io.github.dalbetor.smscode.db.ext.ConvertersDate
import java.util.Date
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

class SenderDao_Impl(
  __db: RoomDatabase,
) : SenderDao {
  /**
   * Database whose connections every query borrows; the `performSuspending` and `createFlow` calls
   * below all receive it as their first argument.
   */
  private val db: RoomDatabase

  /**
   * Converts between `Date` and a nullable `Long` timestamp for the `time` column; one instance is
   * shared by the bind and read code below.
   */
  private val convertersDate: ConvertersDate
  /**
   * Fields are set in `init` before the adapter properties below are built, because the insert and
   * update adapters read `convertersDate` inside `bind`.
   */
  init {
    this.db = __db
    this.convertersDate = ConvertersDate()
  }

  /**
   * Builds the INSERT for a new row. In `nullif(?, 0)` an id of 0 is bound as NULL, so the
   * database can assign the key itself, while any other id is stored as given. `OR ABORT` makes a
   * constraint conflict fail the statement instead of replacing the row.
   */
  private val insertAdapterOfSender: EntityInsertAdapter<Sender> = object :
      EntityInsertAdapter<Sender>() {
    public override fun createQuery(): String =
        "INSERT OR ABORT INTO `Sender` (`id`,`type`,`name`,`json_setting`,`status`,`time`,`receive_code`,`receive_non_code`,`receive_app_notify`,`receive_call_notify`,`active_schedule_json`,`priority`,`custom_template`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)"

    // Positions 1 to 13 must follow the column list of the INSERT text exactly; adding or
    // reordering a column means changing both the SQL and these bind calls.
    public override fun bind(statement: SQLiteStatement, entity: Sender) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.type.toLong())
      statement.bindText(3, entity.name)
      statement.bindText(4, entity.jsonSetting)
      statement.bindLong(5, entity.status.toLong())
      // The converter may return null, and a null timestamp is bound as SQL NULL rather than as a
      // number. The read paths below reject such a row with an exception, so writing a null time
      // here makes later reads fail.
      val _tmp: Long? = convertersDate.dateToTimestamp(entity.time)
      if (_tmp == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmp)
      }
      statement.bindLong(7, entity.receiveCode.toLong())
      statement.bindLong(8, entity.receiveNonCode.toLong())
      statement.bindLong(9, entity.receiveAppNotify.toLong())
      statement.bindLong(10, entity.receiveCallNotify.toLong())
      statement.bindText(11, entity.activeScheduleJson)
      statement.bindLong(12, entity.priority.toLong())
      statement.bindText(13, entity.customTemplate)
    }
  }

  /**
   * Deletes by primary key only, so every other field of the passed `Sender` is ignored.
   */
  private val deleteAdapterOfSender: EntityDeleteOrUpdateAdapter<Sender> = object :
      EntityDeleteOrUpdateAdapter<Sender>() {
    public override fun createQuery(): String =
        "DELETE FROM `Sender` WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: Sender) {
          statement.bindLong(1, entity.id)
      }
  }

  /**
   * The `id` value is written twice: once in SET, which leaves it unchanged, and once in WHERE to
   * pick the row. That makes 14 placeholders for 13 columns.
   */
  private val updateAdapterOfSender: EntityDeleteOrUpdateAdapter<Sender> = object :
      EntityDeleteOrUpdateAdapter<Sender>() {
    public override fun createQuery(): String =
        "UPDATE OR ABORT `Sender` SET `id` = ?,`type` = ?,`name` = ?,`json_setting` = ?,`status` = ?,`time` = ?,`receive_code` = ?,`receive_non_code` = ?,`receive_app_notify` = ?,`receive_call_notify` = ?,`active_schedule_json` = ?,`priority` = ?,`custom_template` = ? WHERE `id` = ?"

    // Positions 1 to 13 mirror the insert binding. Position 14 is the WHERE id, so a `Sender`
    // whose id matches no row updates nothing and raises no error.
    public override fun bind(statement: SQLiteStatement, entity: Sender) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.type.toLong())
      statement.bindText(3, entity.name)
      statement.bindText(4, entity.jsonSetting)
      statement.bindLong(5, entity.status.toLong())
      val _tmp: Long? = convertersDate.dateToTimestamp(entity.time)
      if (_tmp == null) {
        statement.bindNull(6)
      } else {
        statement.bindLong(6, _tmp)
      }
      statement.bindLong(7, entity.receiveCode.toLong())
      statement.bindLong(8, entity.receiveNonCode.toLong())
      statement.bindLong(9, entity.receiveAppNotify.toLong())
      statement.bindLong(10, entity.receiveCallNotify.toLong())
      statement.bindText(11, entity.activeScheduleJson)
      statement.bindLong(12, entity.priority.toLong())
      statement.bindText(13, entity.customTemplate)
      statement.bindLong(14, entity.id)
    }
  }

    /**
     * Runs as a write inside a transaction and returns the row id that `insertAndReturnId`
     * reports, which is the key chosen by the database when the entity's id was 0.
     */
    override suspend fun insert(sender: Sender): Long {
        return performSuspending(db, false, true, { connection ->
      insertAdapterOfSender.insertAndReturnId(connection, sender)
    })
  }

    /**
     * `handle` counts the affected rows, but that count is dropped because the function returns
     * `Unit`, so callers cannot tell whether a row matched.
     */
    override suspend fun delete(sender: Sender): Unit =
        performSuspending(db, false, true, { connection ->
      deleteAdapterOfSender.handle(connection, sender)
    })

    /**
     * Overwrites every column of the row whose id matches `sender.id`. A missing row is not
     * reported, because the affected-row count is discarded just as in `delete`.
     */
    override suspend fun update(sender: Sender): Unit = performSuspending(db, false, true, { connection ->
      updateAdapterOfSender.handle(connection, sender)
    })

    /**
     * Deletes by raw id without needing a `Sender` instance. The single `?` is bound at position
     * 1, and an id with no matching row changes nothing.
     */
    override suspend fun delete(id: Long) {
    val _sql = "DELETE FROM Sender where id=?"
    return performSuspending(db, false, true, { connection ->
      val _observer = connection.prepare(_sql)
      try {
        var _argIndex = 1
        _observer.bindLong(_argIndex, id)
        _observer.step()
      } finally {
        _observer.close()
      }
    })
  }

    /**
     * Changes only the priority column, so the other columns of the row stay as they are. Priority
     * is the first sort key of `getAll` and `getAllFlow`, so this call reorders their results.
     */
    override suspend fun updatePriorityById(id: Long, priority: Int) {
    val _sql = "UPDATE Sender SET priority=? WHERE id=?"
    return performSuspending(db, false, true, { connection ->
      val _observer = connection.prepare(_sql)
      try {
        var _argIndex = 1
        _observer.bindLong(_argIndex, priority.toLong())
        _argIndex = 2
        _observer.bindLong(_argIndex, id)
        _observer.step()
      } finally {
        _observer.close()
      }
    })
  }

    /**
     * The SQL is built at call time because the number of `?` placeholders depends on `ids.size`.
     * For ids [4, 7] it becomes "UPDATE Sender SET status=? WHERE id IN (?,?)".
     */
    override suspend fun updateStatusByIds(ids: List<Long>, status: Int) {
    val _stringBuilder = StringBuilder("UPDATE Sender SET status=? WHERE id IN (")
    val _inputSize = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    return performSuspending(db, false, true, { connection ->
      val _observer = connection.prepare(_sql)
      try {
        // Position 1 always holds the status. The ids are then bound from position 2 onward in
        // list order, so for [4, 7] the value 4 goes to position 2 and 7 to position 3.
        var _argIndex = 1
        _observer.bindLong(_argIndex, status.toLong())
        _argIndex = 2
        for (_item: Long in ids) {
          _observer.bindLong(_argIndex, _item)
          _argIndex++
        }
        // A single step runs the whole UPDATE, because the IN list matches every listed row at
        // once.
        _observer.step()
      } finally {
        _observer.close()
      }
    })
  }

    /**
     * The query is not run here. `createFlow` runs this block on collection and again each time
     * the "Sender" table named in the array changes, emitting a fresh list each time.
     */
    override fun getAllFlow(): Flow<List<Sender>> {
    // Sorts ascending by priority, then newest id first among equal priorities. Rows (id 3,
    // priority 1), (id 5, priority 1) and (id 2, priority 2) come out in the order 5, 3, 2.
    val _sql: String = "SELECT * FROM Sender ORDER BY priority ASC, id DESC"
    return createFlow(db, false, arrayOf("Sender"), { connection ->
      val _observer = connection.prepare(_sql)
      try {
        // Column positions are looked up by name once per run, because `SELECT *` does not fix
        // their order in the code. Each row then reads by these indices.
        val _idIndex: Int = getColumnIndex(_observer, "id")
        val _typeIndex: Int = getColumnIndex(_observer, "type")
        val _nameIndex: Int = getColumnIndex(_observer, "name")
        val _jsonSettingIndex: Int = getColumnIndex(_observer, "json_setting")
        val _statusIndex: Int = getColumnIndex(_observer, "status")
        val _timeIndex: Int = getColumnIndex(_observer, "time")
        val _receiveCodeIndex: Int = getColumnIndex(_observer, "receive_code")
        val _receiveNonCodeIndex: Int = getColumnIndex(_observer, "receive_non_code")
        val _receiveAppNotifyIndex: Int = getColumnIndex(_observer, "receive_app_notify")
        val _receiveCallNotifyIndex: Int = getColumnIndex(_observer, "receive_call_notify")
        val _activeScheduleJsonIndex: Int = getColumnIndex(_observer, "active_schedule_json")
        val _priorityIndex: Int = getColumnIndex(_observer, "priority")
        val _customTemplateIndex: Int = getColumnIndex(_observer, "custom_template")
        val _result: MutableList<Sender> = mutableListOf()
        // Each `step()` moves to the next row and returns false after the last one, so an empty
        // table yields an empty list, not null.
        while (_observer.step()) {
          val _item: Sender
          val _tmpId: Long
          _tmpId = _observer.getLong(_idIndex)
          val _tmpType: Int
          // Integer columns are read as `Long` and narrowed with `toInt()`, which keeps only the
          // low 32 bits of values outside the `Int` range.
          _tmpType = _observer.getLong(_typeIndex).toInt()
          val _tmpName: String
          _tmpName = _observer.getText(_nameIndex)
          val _tmpJsonSetting: String
          _tmpJsonSetting = _observer.getText(_jsonSettingIndex)
          val _tmpStatus: Int
          _tmpStatus = _observer.getLong(_statusIndex).toInt()
          val _tmpTime: Date?
          val _tmp: Long?
          if (_observer.isNull(_timeIndex)) {
            _tmp = null
          } else {
            _tmp = _observer.getLong(_timeIndex)
          }
          _tmpTime = convertersDate.fromTimestamp(_tmp)
          // `Sender` needs a non-null `Date`. A NULL time, or a converter that returns null,
          // throws here and aborts the whole list rather than skipping the row.
          if (_tmpTime == null) {
            throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
          }
          val _tmpReceiveCode: Int
          _tmpReceiveCode = _observer.getLong(_receiveCodeIndex).toInt()
          val _tmpReceiveNonCode: Int
          _tmpReceiveNonCode = _observer.getLong(_receiveNonCodeIndex).toInt()
          val _tmpReceiveAppNotify: Int
          _tmpReceiveAppNotify = _observer.getLong(_receiveAppNotifyIndex).toInt()
          val _tmpReceiveCallNotify: Int
          _tmpReceiveCallNotify = _observer.getLong(_receiveCallNotifyIndex).toInt()
          val _tmpActiveScheduleJson: String
          _tmpActiveScheduleJson = _observer.getText(_activeScheduleJsonIndex)
          val _tmpPriority: Int
          _tmpPriority = _observer.getLong(_priorityIndex).toInt()
          val _tmpCustomTemplate: String
          _tmpCustomTemplate = _observer.getText(_customTemplateIndex)
          // Arguments are passed by position in the same column order as the SELECT mapping above,
          // so reordering the `Sender` constructor parameters needs a matching change here.
          _item = Sender(_tmpId,_tmpType,_tmpName,_tmpJsonSetting,_tmpStatus,_tmpTime,_tmpReceiveCode,_tmpReceiveNonCode,_tmpReceiveAppNotify,_tmpReceiveCallNotify,_tmpActiveScheduleJson,_tmpPriority,_tmpCustomTemplate)
          _result.add(_item)
        }
        _result
      } finally {
        _observer.close()
      }
    })
  }

    /**
     * Same query, order and row mapping as `getAllFlow`, but it runs once as a read-only,
     * non-transactional call and returns a single snapshot.
     */
    override suspend fun getAll(): List<Sender> {
    val _sql: String = "SELECT * FROM Sender ORDER BY priority ASC, id DESC"
    return performSuspending(db, true, false, { connection ->
      val _observer = connection.prepare(_sql)
      try {
        val _idIndex: Int = getColumnIndex(_observer, "id")
        val _typeIndex: Int = getColumnIndex(_observer, "type")
        val _nameIndex: Int = getColumnIndex(_observer, "name")
        val _jsonSettingIndex: Int = getColumnIndex(_observer, "json_setting")
        val _statusIndex: Int = getColumnIndex(_observer, "status")
        val _timeIndex: Int = getColumnIndex(_observer, "time")
        val _receiveCodeIndex: Int = getColumnIndex(_observer, "receive_code")
        val _receiveNonCodeIndex: Int = getColumnIndex(_observer, "receive_non_code")
        val _receiveAppNotifyIndex: Int = getColumnIndex(_observer, "receive_app_notify")
        val _receiveCallNotifyIndex: Int = getColumnIndex(_observer, "receive_call_notify")
        val _activeScheduleJsonIndex: Int = getColumnIndex(_observer, "active_schedule_json")
        val _priorityIndex: Int = getColumnIndex(_observer, "priority")
        val _customTemplateIndex: Int = getColumnIndex(_observer, "custom_template")
        val _result: MutableList<Sender> = mutableListOf()
        while (_observer.step()) {
          val _item: Sender
          val _tmpId: Long
          _tmpId = _observer.getLong(_idIndex)
          val _tmpType: Int
          _tmpType = _observer.getLong(_typeIndex).toInt()
          val _tmpName: String
          _tmpName = _observer.getText(_nameIndex)
          val _tmpJsonSetting: String
          _tmpJsonSetting = _observer.getText(_jsonSettingIndex)
          val _tmpStatus: Int
          _tmpStatus = _observer.getLong(_statusIndex).toInt()
          val _tmpTime: Date?
          val _tmp: Long?
          if (_observer.isNull(_timeIndex)) {
            _tmp = null
          } else {
            _tmp = _observer.getLong(_timeIndex)
          }
          _tmpTime = convertersDate.fromTimestamp(_tmp)
          // As in the flow version, one row with a NULL time makes the whole call throw
          // `IllegalStateException`.
          if (_tmpTime == null) {
            throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
          }
          val _tmpReceiveCode: Int
          _tmpReceiveCode = _observer.getLong(_receiveCodeIndex).toInt()
          val _tmpReceiveNonCode: Int
          _tmpReceiveNonCode = _observer.getLong(_receiveNonCodeIndex).toInt()
          val _tmpReceiveAppNotify: Int
          _tmpReceiveAppNotify = _observer.getLong(_receiveAppNotifyIndex).toInt()
          val _tmpReceiveCallNotify: Int
          _tmpReceiveCallNotify = _observer.getLong(_receiveCallNotifyIndex).toInt()
          val _tmpActiveScheduleJson: String
          _tmpActiveScheduleJson = _observer.getText(_activeScheduleJsonIndex)
          val _tmpPriority: Int
          _tmpPriority = _observer.getLong(_priorityIndex).toInt()
          val _tmpCustomTemplate: String
          _tmpCustomTemplate = _observer.getText(_customTemplateIndex)
          _item = Sender(_tmpId,_tmpType,_tmpName,_tmpJsonSetting,_tmpStatus,_tmpTime,_tmpReceiveCode,_tmpReceiveNonCode,_tmpReceiveAppNotify,_tmpReceiveCallNotify,_tmpActiveScheduleJson,_tmpPriority,_tmpCustomTemplate)
          _result.add(_item)
        }
        _result
      } finally {
        _observer.close()
      }
    })
  }

    /**
     * Binds the id at position 1 before resolving column indices. Binding does not change the
     * result columns, so this order is only convention.
     */
    override suspend fun getOne(id: Long): Sender? {
    val _sql = "SELECT * FROM Sender where id=?"
    return performSuspending(db, true, false, { connection ->
      val _observer = connection.prepare(_sql)
      try {
        var _argIndex = 1
        _observer.bindLong(_argIndex, id)
        val _idIndex: Int = getColumnIndex(_observer, "id")
        val _typeIndex: Int = getColumnIndex(_observer, "type")
        val _nameIndex: Int = getColumnIndex(_observer, "name")
        val _jsonSettingIndex: Int = getColumnIndex(_observer, "json_setting")
        val _statusIndex: Int = getColumnIndex(_observer, "status")
        val _timeIndex: Int = getColumnIndex(_observer, "time")
        val _receiveCodeIndex: Int = getColumnIndex(_observer, "receive_code")
        val _receiveNonCodeIndex: Int = getColumnIndex(_observer, "receive_non_code")
        val _receiveAppNotifyIndex: Int = getColumnIndex(_observer, "receive_app_notify")
        val _receiveCallNotifyIndex: Int = getColumnIndex(_observer, "receive_call_notify")
        val _activeScheduleJsonIndex: Int = getColumnIndex(_observer, "active_schedule_json")
        val _priorityIndex: Int = getColumnIndex(_observer, "priority")
        val _customTemplateIndex: Int = getColumnIndex(_observer, "custom_template")
        val _result: Sender?
        if (_observer.step()) {
          val _tmpId: Long
          _tmpId = _observer.getLong(_idIndex)
          val _tmpType: Int
          _tmpType = _observer.getLong(_typeIndex).toInt()
          val _tmpName: String
          _tmpName = _observer.getText(_nameIndex)
          val _tmpJsonSetting: String
          _tmpJsonSetting = _observer.getText(_jsonSettingIndex)
          val _tmpStatus: Int
          _tmpStatus = _observer.getLong(_statusIndex).toInt()
          val _tmpTime: Date?
          val _tmp: Long?
          if (_observer.isNull(_timeIndex)) {
            _tmp = null
          } else {
            _tmp = _observer.getLong(_timeIndex)
          }
          _tmpTime = convertersDate.fromTimestamp(_tmp)
          // A matching row with a NULL time throws here rather than returning null, so null from
          // this function means only "no row".
          if (_tmpTime == null) {
            throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
          }
          val _tmpReceiveCode: Int
          _tmpReceiveCode = _observer.getLong(_receiveCodeIndex).toInt()
          val _tmpReceiveNonCode: Int
          _tmpReceiveNonCode = _observer.getLong(_receiveNonCodeIndex).toInt()
          val _tmpReceiveAppNotify: Int
          _tmpReceiveAppNotify = _observer.getLong(_receiveAppNotifyIndex).toInt()
          val _tmpReceiveCallNotify: Int
          _tmpReceiveCallNotify = _observer.getLong(_receiveCallNotifyIndex).toInt()
          val _tmpActiveScheduleJson: String
          _tmpActiveScheduleJson = _observer.getText(_activeScheduleJsonIndex)
          val _tmpPriority: Int
          _tmpPriority = _observer.getLong(_priorityIndex).toInt()
          val _tmpCustomTemplate: String
          _tmpCustomTemplate = _observer.getText(_customTemplateIndex)
          _result = Sender(_tmpId,_tmpType,_tmpName,_tmpJsonSetting,_tmpStatus,_tmpTime,_tmpReceiveCode,_tmpReceiveNonCode,_tmpReceiveAppNotify,_tmpReceiveCallNotify,_tmpActiveScheduleJson,_tmpPriority,_tmpCustomTemplate)
        } else {
          _result = null
        }
        _result
      } finally {
        _observer.close()
      }
    })
  }

    /**
     * The DELETE has no WHERE clause, so every row in `Sender` is removed in one write
     * transaction.
     */
    override suspend fun deleteAll() {
    val _sql = "DELETE FROM Sender"
    return performSuspending(db, false, true, { connection ->
      val _observer = connection.prepare(_sql)
      try {
        _observer.step()
      } finally {
        _observer.close()
      }
    })
  }

    /**
     * Builds one `?` per id at call time, in the same way as `updateStatusByIds`, but here binding
     * starts at position 1 because no other argument comes first.
     */
    override suspend fun getByIds(ids: List<Long>): List<Sender> {
    val _stringBuilder = StringBuilder("SELECT * FROM Sender WHERE id IN (")
    val _inputSize = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    return performSuspending(db, true, false, { connection ->
      val _observer = connection.prepare(_sql)
      try {
        var _argIndex = 1
        // Ids bind in list order, but SQL IN sets no order on the result. Rows come back in the
        // database's own order, ids with no matching row are simply absent, and a repeated id
        // still matches its row only once.
        for (_item: Long in ids) {
          _observer.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _idIndex = getColumnIndex(_observer, "id")
        val _typeIndex = getColumnIndex(_observer, "type")
        val _nameIndex = getColumnIndex(_observer, "name")
        val _jsonSettingIndex = getColumnIndex(_observer, "json_setting")
        val _statusIndex = getColumnIndex(_observer, "status")
        val _timeIndex = getColumnIndex(_observer, "time")
        val _receiveCodeIndex = getColumnIndex(_observer, "receive_code")
        val _receiveNonCodeIndex = getColumnIndex(_observer, "receive_non_code")
        val _receiveAppNotifyIndex = getColumnIndex(_observer, "receive_app_notify")
        val _receiveCallNotifyIndex = getColumnIndex(_observer, "receive_call_notify")
        val _activeScheduleJsonIndex = getColumnIndex(_observer, "active_schedule_json")
        val _priorityIndex = getColumnIndex(_observer, "priority")
        val _customTemplateIndex = getColumnIndex(_observer, "custom_template")
        val _result = mutableListOf<Sender>()
        // Reads every matching row with the same mapping as `getAll`, so the result may be shorter
        // than `ids`, but never longer than the number of distinct ids.
        while (_observer.step()) {
          val _item_1: Sender
          val _tmpId: Long
          _tmpId = _observer.getLong(_idIndex)
          val _tmpType: Int
          _tmpType = _observer.getLong(_typeIndex).toInt()
          val _tmpName: String
          _tmpName = _observer.getText(_nameIndex)
          val _tmpJsonSetting: String
          _tmpJsonSetting = _observer.getText(_jsonSettingIndex)
          val _tmpStatus: Int
          _tmpStatus = _observer.getLong(_statusIndex).toInt()
          val _tmpTime: Date?
          val _tmp: Long?
          if (_observer.isNull(_timeIndex)) {
            _tmp = null
          } else {
            _tmp = _observer.getLong(_timeIndex)
          }
          _tmpTime = convertersDate.fromTimestamp(_tmp)
          // A NULL time in any matched row throws and discards the rows already read.
          if (_tmpTime == null) {
            throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
          }
          val _tmpReceiveCode: Int
          _tmpReceiveCode = _observer.getLong(_receiveCodeIndex).toInt()
          val _tmpReceiveNonCode: Int
          _tmpReceiveNonCode = _observer.getLong(_receiveNonCodeIndex).toInt()
          val _tmpReceiveAppNotify: Int
          _tmpReceiveAppNotify = _observer.getLong(_receiveAppNotifyIndex).toInt()
          val _tmpReceiveCallNotify: Int
          _tmpReceiveCallNotify = _observer.getLong(_receiveCallNotifyIndex).toInt()
          val _tmpActiveScheduleJson: String
          _tmpActiveScheduleJson = _observer.getText(_activeScheduleJsonIndex)
          val _tmpPriority: Int
          _tmpPriority = _observer.getLong(_priorityIndex).toInt()
          val _tmpCustomTemplate: String
          _tmpCustomTemplate = _observer.getText(_customTemplateIndex)
          _item_1 = Sender(_tmpId,_tmpType,_tmpName,_tmpJsonSetting,_tmpStatus,_tmpTime,_tmpReceiveCode,_tmpReceiveNonCode,_tmpReceiveAppNotify,_tmpReceiveCallNotify,_tmpActiveScheduleJson,_tmpPriority,_tmpCustomTemplate)
          _result.add(_item_1)
        }
        _result
      } finally {
        _observer.close()
      }
    })
  }

    /**
     * Reports that no type converter has to be supplied from outside; the only converter used,
     * `ConvertersDate`, is created in `init` above.
     */
    companion object {
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
