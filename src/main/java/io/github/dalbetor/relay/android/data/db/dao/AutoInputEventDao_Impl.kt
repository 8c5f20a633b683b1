/*
 * Room implementation of AutoInputEventDao over the auto_input_event table. Writes run through
 * performSuspending on a writable connection inside a transaction, and counts run on a read-only
 * connection. Each prepared statement is closed in a finally block. upsertResult pairs an
 * insert-or-ignore with a fallback update, so one call both creates and refreshes a row.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getLastInsertedRowId
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.github.dalbetor.smscode.db.entity.AutoInputEvent
import kotlin.reflect.KClass

public class AutoInputEventDao_Impl(
  __db: RoomDatabase,
) : AutoInputEventDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfAutoInputEvent: EntityInsertAdapter<AutoInputEvent>
  init {
    this.__db = __db
    this.__insertAdapterOfAutoInputEvent = object : EntityInsertAdapter<AutoInputEvent>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new row id. Any other id
      // replaces the row that has that id.
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `auto_input_event` (`id`,`record_id`,`package_name`,`code_length`,`attempt_at`,`success`,`fail_reason`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: AutoInputEvent) {
        statement.bindLong(1, entity.id)
        val _tmpRecordId: Long? = entity.recordId
        if (_tmpRecordId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpRecordId)
        }
        val _tmpPackageName: String? = entity.packageName
        if (_tmpPackageName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpPackageName)
        }
        statement.bindLong(4, entity.codeLength.toLong())
        statement.bindLong(5, entity.attemptAt)
        // A null success is kept as NULL, meaning no result yet; true and false are stored as 1
        // and 0.
        val _tmpSuccess: Boolean? = entity.success
        if (_tmpSuccess == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, if (_tmpSuccess) 1L else 0L)
        }
        val _tmpFailReason: String? = entity.failReason
        if (_tmpFailReason == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmpFailReason)
        }
      }
    }
  }

  public override suspend fun insert(event: AutoInputEvent): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfAutoInputEvent.insertAndReturnId(_connection, event)
    _result
  }

  public override suspend fun updateResult(
    id: Long,
    success: Boolean,
    reason: String,
  ): Int {
    val _sql: String = "UPDATE auto_input_event SET success = ?, fail_reason = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, if (success) 1L else 0L)
        _stmt.bindText(2, reason)
        _stmt.bindLong(3, id)
        _stmt.step()
        // Returns the rows changed by the update: 1 when the id exists, 0 when it does not.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The three counts share the attempt_at >= fromMs window. A row whose success is NULL counts as
   * an attempt but neither as a success nor as a failure. For example, 5 attempts may give 3
   * successes and 1 failure.
   */
  public override suspend fun countAttempts(fromMs: Long): Long =
      count("SELECT count(*) FROM auto_input_event WHERE attempt_at >= ?", fromMs)

  public override suspend fun countSuccess(fromMs: Long): Long =
      count("SELECT count(*) FROM auto_input_event WHERE attempt_at >= ? AND success = 1", fromMs)

  public override suspend fun countFailed(fromMs: Long): Long =
      count("SELECT count(*) FROM auto_input_event WHERE attempt_at >= ? AND success = 0", fromMs)

  private suspend fun count(_sql: String, fromMs: Long): Long = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, fromMs)
      val _result: Long
      // count(*) yields one row even when no rows match, and that row gives 0.
      if (_stmt.step()) {
        _result = _stmt.getLong(0)
      } else {
        _result = 0L
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun upsertResult(
    id: Long,
    codeLength: Int,
    success: Boolean,
    reason: String,
    attemptAt: Long,
  ): Long {
    // The insert comes first, with the given id. record_id and package_name are not set, so a new
    // row takes their column defaults.
    val _sql: String =
        "INSERT OR IGNORE INTO auto_input_event (id, code_length, success, fail_reason, attempt_at) VALUES (?, ?, ?, ?, ?)"
    val _updateSql: String =
        "UPDATE auto_input_event SET code_length = ?, success = ?, fail_reason = ?, attempt_at = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, id)
        _stmt.bindLong(2, codeLength.toLong())
        _stmt.bindLong(3, if (success) 1L else 0L)
        _stmt.bindText(4, reason)
        _stmt.bindLong(5, attemptAt)
        _stmt.step()
        // A changed-row count above 0 means the insert happened, and its row id is returned.
        // Otherwise the id already existed and that row is updated in place. Example:
        // upsertResult(42, ...) on an empty table inserts and returns 42, and a second call
        // updates row 42 and still returns 42.
        if (getTotalChangedRows(_connection) > 0) {
          getLastInsertedRowId(_connection)
        } else {
          val _updateStmt: SQLiteStatement = _connection.prepare(_updateSql)
          try {
            _updateStmt.bindLong(1, codeLength.toLong())
            _updateStmt.bindLong(2, if (success) 1L else 0L)
            _updateStmt.bindText(3, reason)
            _updateStmt.bindLong(4, attemptAt)
            _updateStmt.bindLong(5, id)
            _updateStmt.step()
          } finally {
            _updateStmt.close()
          }
          id
        }
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * No converter has to be supplied to build this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
