/*
 * Room implementation of RuleDao. Entity writes go through three adapters whose SQL lists the Rule
 * columns in one order, and bindRule fills that order for both insert and update. Reads go through
 * readRules, which finds columns by name and builds each Rule by position. Writes run in a
 * transaction on a writable connection and reads on a read-only one; getAllFlow re-runs its query
 * whenever the Rule table changes.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.github.dalbetor.smscode.db.entity.Rule
import io.github.dalbetor.smscode.db.ext.ConvertersDate
import io.github.dalbetor.smscode.db.ext.ConvertersSenderList
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

public class RuleDao_Impl(
  __db: RoomDatabase,
) : RuleDao {
  private val __db: RoomDatabase

  /**
   * The converters are built here rather than supplied; they turn the time Date into a Long and
   * senderList into text, and back again.
   */
  private val __convertersDate: ConvertersDate = ConvertersDate()

  private val __convertersSenderList: ConvertersSenderList = ConvertersSenderList()

  private val __insertAdapterOfRule: EntityInsertAdapter<Rule>

  private val __deleteAdapterOfRule: EntityDeleteOrUpdateAdapter<Rule>

  private val __updateAdapterOfRule: EntityDeleteOrUpdateAdapter<Rule>
  init {
    this.__db = __db
    this.__insertAdapterOfRule = object : EntityInsertAdapter<Rule>() {
      // OR ABORT fails the insert when the id already exists, and nullif(?, 0) lets an id of 0
      // become a new auto-assigned id.
      public override fun createQuery(): String =
          "INSERT OR ABORT INTO `Rule` (`id`,`type`,`filed`,`check`,`value`,`sender_id`,`sms_template`,`regex_replace`,`sim_slot`,`status`,`time`,`sender_list`,`sender_logic`,`silent_period_start`,`silent_period_end`,`silent_day_of_week`,`title`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: Rule) {
        bindRule(statement, entity)
      }
    }
    this.__deleteAdapterOfRule = object : EntityDeleteOrUpdateAdapter<Rule>() {
      // Deleting by entity looks only at its id; the other fields are not compared.
      public override fun createQuery(): String = "DELETE FROM `Rule` WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: Rule) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfRule = object : EntityDeleteOrUpdateAdapter<Rule>() {
      // All 17 columns, id included, are rewritten for the row whose id is bound at position 18.
      public override fun createQuery(): String =
          "UPDATE OR ABORT `Rule` SET `id` = ?,`type` = ?,`filed` = ?,`check` = ?,`value` = ?,`sender_id` = ?,`sms_template` = ?,`regex_replace` = ?,`sim_slot` = ?,`status` = ?,`time` = ?,`sender_list` = ?,`sender_logic` = ?,`silent_period_start` = ?,`silent_period_end` = ?,`silent_day_of_week` = ?,`title` = ? WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: Rule) {
        bindRule(statement, entity)
        // Position 18 is the WHERE id, after the 17 SET values that bindRule fills.
        statement.bindLong(18, entity.id)
      }
    }
  }

  /**
   * Binds the 17 columns in table order, positions 1 to 17.
   */
  private fun bindRule(statement: SQLiteStatement, entity: Rule) {
    // Positions must follow the column list of both the INSERT and the UPDATE SQL. Adding a column
    // means changing both strings, this method and readRules together.
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.type)
    statement.bindText(3, entity.filed)
    statement.bindText(4, entity.check)
    statement.bindText(5, entity.value)
    statement.bindLong(6, entity.senderId)
    statement.bindText(7, entity.smsTemplate)
    statement.bindText(8, entity.regexReplace)
    statement.bindText(9, entity.simSlot)
    statement.bindLong(10, entity.status.toLong())
    // The Date goes through ConvertersDate.dateToTimestamp, and a null result is bound as SQL
    // NULL.
    val _tmp: Long? = __convertersDate.dateToTimestamp(entity.time)
    if (_tmp == null) {
      statement.bindNull(11)
    } else {
      statement.bindLong(11, _tmp)
    }
    // senderList is stored as the text that ConvertersSenderList produces; readRules turns it back
    // with stringToObject.
    statement.bindText(12, __convertersSenderList.objectToString(entity.senderList))
    statement.bindText(13, entity.senderLogic)
    statement.bindLong(14, entity.silentPeriodStart.toLong())
    statement.bindLong(15, entity.silentPeriodEnd.toLong())
    statement.bindText(16, entity.silentDayOfWeek)
    statement.bindText(17, entity.title)
  }

  /**
   * Returns the row id SQLite assigned, which is a new id for a Rule inserted with id 0.
   */
  public override suspend fun insert(rule: Rule): Long = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfRule.insertAndReturnId(_connection, rule)
  }

  /**
   * Rewrites the row that has the entity's id; if no row has that id, nothing changes.
   */
  public override suspend fun update(rule: Rule): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfRule.handle(_connection, rule)
  }

  public override suspend fun delete(rule: Rule): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfRule.handle(_connection, rule)
  }

  /**
   * Deleting an id that has no row is not an error; nothing changes.
   */
  public override suspend fun delete(id: Long) {
    val _sql: String = "DELETE FROM Rule where id=?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun deleteAll() {
    val _sql: String = "DELETE FROM Rule"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun updateStatusByIds(ids: List<Long>, status: Int) {
    // The SQL is built on every call because the IN list needs one placeholder per id: ids [4, 7]
    // give "... WHERE id IN (?,?)".
    val _stringBuilder: StringBuilder = StringBuilder("UPDATE Rule SET status=? WHERE id IN (")
    appendPlaceholders(_stringBuilder, ids.size)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, status.toLong())
        // status took position 1, so the ids bind from position 2 on: in the example above, 4 goes
        // to 2 and 7 to 3.
        var _argIndex: Int = 2
        for (_item: Long in ids) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun getAllFlow(): Flow<List<Rule>> {
    val _sql: String = "SELECT * FROM Rule"
    // The table list tells Room which writes invalidate the flow. Each change to Rule runs
    // readRules again and emits the full list.
    return createFlow(__db, false, arrayOf("Rule")) { _connection ->
      readRules(_connection.prepare(_sql))
    }
  }

  public override suspend fun getAll(): List<Rule> {
    val _sql: String = "SELECT * FROM Rule"
    // Reads one snapshot on a read-only connection.
    return performSuspending(__db, true, false) { _connection ->
      readRules(_connection.prepare(_sql))
    }
  }

  /**
   * Reads every row of the prepared statement and closes it.
   */
  private fun readRules(_stmt: SQLiteStatement): List<Rule> {
    try {
      // Columns are looked up by name, so the column order of SELECT * does not matter, and a
      // missing column throws.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfFiled: Int = getColumnIndexOrThrow(_stmt, "filed")
      val _columnIndexOfCheck: Int = getColumnIndexOrThrow(_stmt, "check")
      val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
      val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
      val _columnIndexOfSmsTemplate: Int = getColumnIndexOrThrow(_stmt, "sms_template")
      val _columnIndexOfRegexReplace: Int = getColumnIndexOrThrow(_stmt, "regex_replace")
      val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfTime: Int = getColumnIndexOrThrow(_stmt, "time")
      val _columnIndexOfSenderList: Int = getColumnIndexOrThrow(_stmt, "sender_list")
      val _columnIndexOfSenderLogic: Int = getColumnIndexOrThrow(_stmt, "sender_logic")
      val _columnIndexOfSilentPeriodStart: Int = getColumnIndexOrThrow(_stmt, "silent_period_start")
      val _columnIndexOfSilentPeriodEnd: Int = getColumnIndexOrThrow(_stmt, "silent_period_end")
      val _columnIndexOfSilentDayOfWeek: Int = getColumnIndexOrThrow(_stmt, "silent_day_of_week")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _result: MutableList<Rule> = mutableListOf()
      while (_stmt.step()) {
        // A NULL time throws IllegalStateException, so one such row fails the whole read.
        val _tmpTimestamp: Long? = if (_stmt.isNull(_columnIndexOfTime)) null else _stmt.getLong(_columnIndexOfTime)
        val _tmpTime = __convertersDate.fromTimestamp(_tmpTimestamp)
            ?: throw IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.")
        // The arguments are positional and must follow the parameter order of the Rule
        // constructor.
        _result.add(Rule(
            _stmt.getLong(_columnIndexOfId),
            _stmt.getText(_columnIndexOfType),
            _stmt.getText(_columnIndexOfFiled),
            _stmt.getText(_columnIndexOfCheck),
            _stmt.getText(_columnIndexOfValue),
            _stmt.getLong(_columnIndexOfSenderId),
            _stmt.getText(_columnIndexOfSmsTemplate),
            _stmt.getText(_columnIndexOfRegexReplace),
            _stmt.getText(_columnIndexOfSimSlot),
            _stmt.getLong(_columnIndexOfStatus).toInt(),
            _tmpTime,
            __convertersSenderList.stringToObject(_stmt.getText(_columnIndexOfSenderList)),
            _stmt.getText(_columnIndexOfSenderLogic),
            _stmt.getLong(_columnIndexOfSilentPeriodStart).toInt(),
            _stmt.getLong(_columnIndexOfSilentPeriodEnd).toInt(),
            _stmt.getText(_columnIndexOfSilentDayOfWeek),
            _stmt.getText(_columnIndexOfTitle)))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Lists no converters that callers must supply, since both converters are built as fields.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
