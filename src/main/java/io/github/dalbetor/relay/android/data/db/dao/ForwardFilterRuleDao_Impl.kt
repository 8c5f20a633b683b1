/*
 * Maps the forward_filter_rule table onto ForwardFilterRule objects through a RoomDatabase,
 * implementing ForwardFilterRuleDao. Writes go through performSuspending as non-read-only
 * transactions, using either three adapters built once in the constructor for whole-entity insert,
 * update and delete, or statements prepared per call for delete-by-id, clear-all and the enabled
 * toggle. Every read selects all columns, looks each of the ten up by name, and copies row after
 * row into a new ForwardFilterRule, highest id first. One-shot reads are suspend calls in
 * read-only mode, while the observe methods and getAllFlow return Flows from createFlow that
 * re-run their query whenever Room reports the table changed.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import io.github.dalbetor.smscode.db.entity.ForwardFilterRule
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Takes the database that every statement runs on; construction only builds the three reusable
 * adapters and touches no table.
 */
class ForwardFilterRuleDao_Impl(
  __db: RoomDatabase,
) : ForwardFilterRuleDao {
  /**
   * Shared by every method below; each call borrows a connection from it through performSuspending
   * or createFlow.
   */
  private val __db: RoomDatabase

  /**
   * Used by both insert and insertAll, so a change to its SQL or binding order affects single and
   * batch inserts alike.
   */
  private val __insertAdapterOfForwardFilterRule: EntityInsertAdapter<ForwardFilterRule>

  /**
   * Matches rows by id alone, so the other fields of the passed entity play no part in which row
   * is deleted.
   */
  private val __deleteAdapterOfForwardFilterRule: EntityDeleteOrUpdateAdapter<ForwardFilterRule>

  /**
   * Rewrites every column of the row whose id equals the entity's id.
   */
  private val __updateAdapterOfForwardFilterRule: EntityDeleteOrUpdateAdapter<ForwardFilterRule>
  init {
    this.__db = __db
    // INSERT OR REPLACE deletes any existing row that clashes with the new one on a key or unique
    // constraint before inserting, so re-inserting a rule with a known id overwrites it. nullif(?,
    // 0) turns a bound id of 0 into NULL, so a fresh entity with id 0 gets its key chosen by the
    // database rather than storing 0.
    this.__insertAdapterOfForwardFilterRule = object : EntityInsertAdapter<ForwardFilterRule>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `forward_filter_rule` (`id`,`msg_type`,`scope_type`,`scope_key`,`sender_id`,`policy`,`match_mode`,`pattern`,`enabled`,`update_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Parameter positions follow the column list in createQuery, so reordering either one
      // without the other writes values into the wrong columns; enabled is an Int in the entity
      // and is widened to Long for binding.
      public override fun bind(statement: SQLiteStatement, entity: ForwardFilterRule) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.msgType)
        statement.bindText(3, entity.scopeType)
        statement.bindText(4, entity.scopeKey)
        statement.bindLong(5, entity.senderId)
        statement.bindText(6, entity.policy)
        statement.bindText(7, entity.matchMode)
        statement.bindText(8, entity.pattern)
        statement.bindLong(9, entity.enabled.toLong())
        statement.bindLong(10, entity.updateTime)
      }
    }
    this.__deleteAdapterOfForwardFilterRule = object : EntityDeleteOrUpdateAdapter<ForwardFilterRule>() {
      public override fun createQuery(): String = "DELETE FROM `forward_filter_rule` WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: ForwardFilterRule) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfForwardFilterRule = object : EntityDeleteOrUpdateAdapter<ForwardFilterRule>() {
      // OR ABORT makes a constraint violation stop this statement and undo its changes, unlike the
      // insert's REPLACE; setting id to the same value it is matched on leaves the key unchanged.
      public override fun createQuery(): String = "UPDATE OR ABORT `forward_filter_rule` SET `id` = ?,`msg_type` = ?,`scope_type` = ?,`scope_key` = ?,`sender_id` = ?,`policy` = ?,`match_mode` = ?,`pattern` = ?,`enabled` = ?,`update_time` = ? WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: ForwardFilterRule) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.msgType)
        statement.bindText(3, entity.scopeType)
        statement.bindText(4, entity.scopeKey)
        statement.bindLong(5, entity.senderId)
        statement.bindText(6, entity.policy)
        statement.bindText(7, entity.matchMode)
        statement.bindText(8, entity.pattern)
        statement.bindLong(9, entity.enabled.toLong())
        statement.bindLong(10, entity.updateTime)
        // Position 11 is the WHERE clause's id, bound from the same field as position 1; a rule
        // whose id has no row updates nothing and raises no error.
        statement.bindLong(11, entity.id)
      }
    }
  }

  /**
   * Returns the row id the insert produced, which for an entity with id 0 is the newly assigned
   * key and otherwise is the id that was bound.
   */
  public override suspend fun insert(rule: ForwardFilterRule): Long = performSuspending(__db, false, true, {
      ctx ->
    __insertAdapterOfForwardFilterRule.insertAndReturnId(ctx, rule)
  })

  /**
   * The whole list is written inside one transaction, so an exception part way through rolls back
   * the rules already inserted; an empty list writes nothing.
   */
  public override suspend fun insertAll(rules: List<ForwardFilterRule>): Unit = performSuspending(__db, false, true, {
      ctx ->
    __insertAdapterOfForwardFilterRule.insert(ctx, rules)
  })

  /**
   * The number of rows changed is computed by handle but discarded here, so callers cannot tell
   * whether a row with that id existed.
   */
  public override suspend fun update(rule: ForwardFilterRule): Unit = performSuspending(__db, false, true, {
      ctx ->
    __updateAdapterOfForwardFilterRule.handle(ctx, rule)
  })

  /**
   * Deletion result is discarded, so deleting a rule that is already gone completes silently.
   */
  public override suspend fun delete(rule: ForwardFilterRule): Unit = performSuspending(__db, false, true, {
      ctx ->
    __deleteAdapterOfForwardFilterRule.handle(ctx, rule)
  })

  /**
   * Returns the count of rows removed, 0 when no row has that id, which lets callers tell a real
   * deletion from a no-op.
   */
  public override suspend fun deleteById(id: Long): Int {
    val _result: Int = performSuspending(__db, false, true, {
        _connection ->
      val _stmtSql: String = "DELETE FROM forward_filter_rule WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
        // Reads the change count of the statement just stepped on this connection, so it must run
        // after step and before any other write on the same connection.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    })
    return _result
  }

  /**
   * No WHERE clause, so every rule of every message type and scope is removed in one transaction.
   */
  public override suspend fun clearAll(): Unit = performSuspending(__db, false, true, {
        _connection ->
      val _stmtSql: String = "DELETE FROM forward_filter_rule"
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })

  /**
   * Emits all rules for one message type and scope type, optionally narrowed to one scope key and
   * one sender id, and emits again after each change to the table.
   */
  public override fun observeByScope(
    msgType: String,
    scopeType: String,
    scopeKey: String?,
    senderId: Long?,
  ): Flow<List<ForwardFilterRule>> {
    val _sql: String =
        "SELECT * FROM forward_filter_rule WHERE msg_type = ? AND scope_type = ? AND (? IS NULL OR scope_key = ?) AND (? IS NULL OR sender_id = ?) ORDER BY id DESC"
    // The table-name array is what createFlow watches; a query that read another table would need
    // that table listed here too, or its changes would not trigger a new emission.
    return createFlow(__db, false, arrayOf("forward_filter_rule")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, msgType)
        val _argIndex_1: Int = 2
        _stmt.bindText(_argIndex_1, scopeType)
        // The optional filters appear twice in the query ("? IS NULL OR column = ?"), so each is bound twice.
        val _argIndex_2: Int = 3
        // With scopeKey null, positions 3 and 4 are both NULL, so "? IS NULL" is true and the
        // scope_key test is skipped; with scopeKey "a" and senderId null, only rows whose
        // scope_key is "a" pass, whatever their sender_id.
        if (scopeKey == null) {
          _stmt.bindNull(_argIndex_2)
        } else {
          _stmt.bindText(_argIndex_2, scopeKey)
        }
        val _argIndex_3: Int = 4
        if (scopeKey == null) {
          _stmt.bindNull(_argIndex_3)
        } else {
          _stmt.bindText(_argIndex_3, scopeKey)
        }
        val _argIndex_4: Int = 5
        if (senderId == null) {
          _stmt.bindNull(_argIndex_4)
        } else {
          _stmt.bindLong(_argIndex_4, senderId)
        }
        val _argIndex_5: Int = 6
        if (senderId == null) {
          _stmt.bindNull(_argIndex_5)
        } else {
          _stmt.bindLong(_argIndex_5, senderId)
        }
        // Indexes are resolved by column name from the statement rather than assumed from column
        // order, and a missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfScopeType: Int = getColumnIndexOrThrow(_stmt, "scope_type")
        val _columnIndexOfScopeKey: Int = getColumnIndexOrThrow(_stmt, "scope_key")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfPolicy: Int = getColumnIndexOrThrow(_stmt, "policy")
        val _columnIndexOfMatchMode: Int = getColumnIndexOrThrow(_stmt, "match_mode")
        val _columnIndexOfPattern: Int = getColumnIndexOrThrow(_stmt, "pattern")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "update_time")
        val _result: MutableList<ForwardFilterRule> = mutableListOf()
        // Each step advances one row; the loop ends when step returns false, and with no matching
        // rows the list stays empty.
        while (_stmt.step()) {
          val _item: ForwardFilterRule
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMsgType: String
          _tmpMsgType = _stmt.getText(_columnIndexOfMsgType)
          val _tmpScopeType: String
          _tmpScopeType = _stmt.getText(_columnIndexOfScopeType)
          val _tmpScopeKey: String
          _tmpScopeKey = _stmt.getText(_columnIndexOfScopeKey)
          val _tmpSenderId: Long
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId)
          val _tmpPolicy: String
          _tmpPolicy = _stmt.getText(_columnIndexOfPolicy)
          val _tmpMatchMode: String
          _tmpMatchMode = _stmt.getText(_columnIndexOfMatchMode)
          val _tmpPattern: String
          _tmpPattern = _stmt.getText(_columnIndexOfPattern)
          val _tmpEnabled: Int
          // The column is read as Long and narrowed to Int to fit the entity's field.
          _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt()
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          _item =
              ForwardFilterRule(_tmpId,_tmpMsgType,_tmpScopeType,_tmpScopeKey,_tmpSenderId,_tmpPolicy,_tmpMatchMode,_tmpPattern,_tmpEnabled,_tmpUpdateTime)
          _result.add(_item)
        }
        // A fresh list is built on every run of the query, so each emission is a separate list.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same shape as observeByScope, but the scope key is matched with LIKE instead of equality and
   * there is no sender filter.
   */
  public override fun observeByScopePrefix(
    msgType: String,
    scopeType: String,
    scopeKeyPrefix: String,
  ): Flow<List<ForwardFilterRule>> {
    val _sql: String =
        "SELECT * FROM forward_filter_rule WHERE msg_type = ? AND scope_type = ? AND scope_key LIKE ? ORDER BY id DESC"
    return createFlow(__db, false, arrayOf("forward_filter_rule")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindText(_argIndex, msgType)
        val _argIndex_1: Int = 2
        _stmt.bindText(_argIndex_1, scopeType)
        val _argIndex_2: Int = 3
        // The prefix is bound verbatim with no wildcard added, so a caller must append "%" itself;
        // "ab%" matches "abc" and "ab", while plain "ab" matches only "ab", case-insensitively for
        // ASCII under SQLite's default LIKE, and "_" inside it matches any single character.
        _stmt.bindText(_argIndex_2, scopeKeyPrefix)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfScopeType: Int = getColumnIndexOrThrow(_stmt, "scope_type")
        val _columnIndexOfScopeKey: Int = getColumnIndexOrThrow(_stmt, "scope_key")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfPolicy: Int = getColumnIndexOrThrow(_stmt, "policy")
        val _columnIndexOfMatchMode: Int = getColumnIndexOrThrow(_stmt, "match_mode")
        val _columnIndexOfPattern: Int = getColumnIndexOrThrow(_stmt, "pattern")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "update_time")
        val _result: MutableList<ForwardFilterRule> = mutableListOf()
        while (_stmt.step()) {
          val _item: ForwardFilterRule
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMsgType: String
          _tmpMsgType = _stmt.getText(_columnIndexOfMsgType)
          val _tmpScopeType: String
          _tmpScopeType = _stmt.getText(_columnIndexOfScopeType)
          val _tmpScopeKey: String
          _tmpScopeKey = _stmt.getText(_columnIndexOfScopeKey)
          val _tmpSenderId: Long
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId)
          val _tmpPolicy: String
          _tmpPolicy = _stmt.getText(_columnIndexOfPolicy)
          val _tmpMatchMode: String
          _tmpMatchMode = _stmt.getText(_columnIndexOfMatchMode)
          val _tmpPattern: String
          _tmpPattern = _stmt.getText(_columnIndexOfPattern)
          val _tmpEnabled: Int
          _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt()
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          _item =
              ForwardFilterRule(_tmpId,_tmpMsgType,_tmpScopeType,_tmpScopeKey,_tmpSenderId,_tmpPolicy,_tmpMatchMode,_tmpPattern,_tmpEnabled,_tmpUpdateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns a one-time snapshot, not a Flow, of the rules of one message type whose enabled column
   * is exactly 1; any other stored value, such as 2, is left out.
   */
  public override suspend fun getEnabledByMsgType(msgType: String): List<ForwardFilterRule> {
    val _sql: String =
        "SELECT * FROM forward_filter_rule WHERE msg_type = ? AND enabled = 1 ORDER BY id DESC"
    // Read-only mode with no transaction, in contrast with the write methods that pass false and
    // true.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, msgType)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfScopeType: Int = getColumnIndexOrThrow(_stmt, "scope_type")
        val _columnIndexOfScopeKey: Int = getColumnIndexOrThrow(_stmt, "scope_key")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfPolicy: Int = getColumnIndexOrThrow(_stmt, "policy")
        val _columnIndexOfMatchMode: Int = getColumnIndexOrThrow(_stmt, "match_mode")
        val _columnIndexOfPattern: Int = getColumnIndexOrThrow(_stmt, "pattern")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "update_time")
        val _result: MutableList<ForwardFilterRule> = mutableListOf()
        while (_stmt.step()) {
          val _item: ForwardFilterRule
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMsgType: String
          _tmpMsgType = _stmt.getText(_columnIndexOfMsgType)
          val _tmpScopeType: String
          _tmpScopeType = _stmt.getText(_columnIndexOfScopeType)
          val _tmpScopeKey: String
          _tmpScopeKey = _stmt.getText(_columnIndexOfScopeKey)
          val _tmpSenderId: Long
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId)
          val _tmpPolicy: String
          _tmpPolicy = _stmt.getText(_columnIndexOfPolicy)
          val _tmpMatchMode: String
          _tmpMatchMode = _stmt.getText(_columnIndexOfMatchMode)
          val _tmpPattern: String
          _tmpPattern = _stmt.getText(_columnIndexOfPattern)
          val _tmpEnabled: Int
          _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt()
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          _item =
              ForwardFilterRule(_tmpId,_tmpMsgType,_tmpScopeType,_tmpScopeKey,_tmpSenderId,_tmpPolicy,_tmpMatchMode,_tmpPattern,_tmpEnabled,_tmpUpdateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * One-time snapshot of every rule across all message types and scopes, highest id first.
   */
  public override suspend fun getAll(): List<ForwardFilterRule> {
    val _sql: String = "SELECT * FROM forward_filter_rule ORDER BY id DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfScopeType: Int = getColumnIndexOrThrow(_stmt, "scope_type")
        val _columnIndexOfScopeKey: Int = getColumnIndexOrThrow(_stmt, "scope_key")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfPolicy: Int = getColumnIndexOrThrow(_stmt, "policy")
        val _columnIndexOfMatchMode: Int = getColumnIndexOrThrow(_stmt, "match_mode")
        val _columnIndexOfPattern: Int = getColumnIndexOrThrow(_stmt, "pattern")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "update_time")
        val _result: MutableList<ForwardFilterRule> = mutableListOf()
        while (_stmt.step()) {
          val _item: ForwardFilterRule
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMsgType: String
          _tmpMsgType = _stmt.getText(_columnIndexOfMsgType)
          val _tmpScopeType: String
          _tmpScopeType = _stmt.getText(_columnIndexOfScopeType)
          val _tmpScopeKey: String
          _tmpScopeKey = _stmt.getText(_columnIndexOfScopeKey)
          val _tmpSenderId: Long
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId)
          val _tmpPolicy: String
          _tmpPolicy = _stmt.getText(_columnIndexOfPolicy)
          val _tmpMatchMode: String
          _tmpMatchMode = _stmt.getText(_columnIndexOfMatchMode)
          val _tmpPattern: String
          _tmpPattern = _stmt.getText(_columnIndexOfPattern)
          val _tmpEnabled: Int
          _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt()
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          _item =
              ForwardFilterRule(_tmpId,_tmpMsgType,_tmpScopeType,_tmpScopeKey,_tmpSenderId,_tmpPolicy,_tmpMatchMode,_tmpPattern,_tmpEnabled,_tmpUpdateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query as getAll, but as a Flow that re-runs and emits a new list after each change to the
   * table.
   */
  public override fun getAllFlow(): Flow<List<ForwardFilterRule>> {
    val _sql: String = "SELECT * FROM forward_filter_rule ORDER BY id DESC"
    return createFlow(__db, false, arrayOf("forward_filter_rule")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfMsgType: Int = getColumnIndexOrThrow(_stmt, "msg_type")
        val _columnIndexOfScopeType: Int = getColumnIndexOrThrow(_stmt, "scope_type")
        val _columnIndexOfScopeKey: Int = getColumnIndexOrThrow(_stmt, "scope_key")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfPolicy: Int = getColumnIndexOrThrow(_stmt, "policy")
        val _columnIndexOfMatchMode: Int = getColumnIndexOrThrow(_stmt, "match_mode")
        val _columnIndexOfPattern: Int = getColumnIndexOrThrow(_stmt, "pattern")
        val _columnIndexOfEnabled: Int = getColumnIndexOrThrow(_stmt, "enabled")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "update_time")
        val _result: MutableList<ForwardFilterRule> = mutableListOf()
        while (_stmt.step()) {
          val _item: ForwardFilterRule
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpMsgType: String
          _tmpMsgType = _stmt.getText(_columnIndexOfMsgType)
          val _tmpScopeType: String
          _tmpScopeType = _stmt.getText(_columnIndexOfScopeType)
          val _tmpScopeKey: String
          _tmpScopeKey = _stmt.getText(_columnIndexOfScopeKey)
          val _tmpSenderId: Long
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId)
          val _tmpPolicy: String
          _tmpPolicy = _stmt.getText(_columnIndexOfPolicy)
          val _tmpMatchMode: String
          _tmpMatchMode = _stmt.getText(_columnIndexOfMatchMode)
          val _tmpPattern: String
          _tmpPattern = _stmt.getText(_columnIndexOfPattern)
          val _tmpEnabled: Int
          _tmpEnabled = _stmt.getLong(_columnIndexOfEnabled).toInt()
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          _item =
              ForwardFilterRule(_tmpId,_tmpMsgType,_tmpScopeType,_tmpScopeKey,_tmpSenderId,_tmpPolicy,_tmpMatchMode,_tmpPattern,_tmpEnabled,_tmpUpdateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Changes only enabled and update_time, leaving the rest of the row untouched, and returns the
   * number of rows changed, 0 when the id does not exist.
   */
  public override suspend fun updateEnabledById(
    id: Long,
    enabled: Int,
    updateTime: Long,
  ): Int {
    val _result: Int = performSuspending(__db, false, true, {
        _connection ->
      val _stmtSql: String = "UPDATE forward_filter_rule SET enabled = ?, update_time = ? WHERE id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_stmtSql)
      try {
        var _argIndex: Int = 1
        // Binding order follows the SQL text, so enabled takes position 1, updateTime 2 and the
        // WHERE id 3.
        _stmt.bindLong(_argIndex, enabled.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, updateTime)
        _argIndex = 3
        _stmt.bindLong(_argIndex, id)
        _stmt.step()
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    })
    return _result
  }

  public companion object {
    /**
     * Returns an empty list since every column here is read and bound directly as Long, Int or
     * String, with no type converter in between.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
