/*
 * Implements SenderDispatchLogDao directly on a RoomDatabase. One insert adapter, built once in
 * init, writes log rows. Each read method prepares its own SQL over sender_dispatch_log, filters
 * on created_at from a start time and closes its statement when done. The three count methods
 * differ only in their SQL and share one helper that reads a single number.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.github.dalbetor.relay.android.data.db.entity.SenderDispatchLog
import kotlin.reflect.KClass

public class SenderDispatchLogDao_Impl(
  __db: RoomDatabase,
) : SenderDispatchLogDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfSenderDispatchLog: EntityInsertAdapter<SenderDispatchLog>
  init {
    this.__db = __db
    this.__insertAdapterOfSenderDispatchLog = object : EntityInsertAdapter<SenderDispatchLog>() {
      // nullif turns an id of 0 into NULL, so a new row gets a fresh rowid. Any other id is kept,
      // and OR ABORT makes a clash with an existing id fail the insert.
      public override fun createQuery(): String =
          "INSERT OR ABORT INTO `sender_dispatch_log` (`id`,`record_id`,`sender_id`,`sender_type`,`msg_type`,`success`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: SenderDispatchLog) {
        statement.bindLong(1, entity.id)
        val _tmpRecordId: Long? = entity.recordId
        // A missing record id is stored as SQL NULL rather than 0.
        if (_tmpRecordId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpRecordId)
        }
        statement.bindLong(3, entity.senderId)
        statement.bindLong(4, entity.senderType.toLong())
        statement.bindLong(5, entity.msgType.toLong())
        // success is stored as 1 or 0, the values that the count and aggregate queries compare
        // against.
        statement.bindLong(6, if (entity.success) 1L else 0L)
        statement.bindLong(7, entity.createdAt)
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the new row's id.
   */
  public override suspend fun insert(log: SenderDispatchLog): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfSenderDispatchLog.insertAndReturnId(_connection, log)
    _result
  }

  public override suspend fun aggregateBySenderType(fromMs: Long): List<SenderDispatchStatRow> {
    // Returns one row per sender type since fromMs, with the most failures first and then the most
    // sends. Example: type 1 with 3 successes and 2 failures comes before type 2 with 8 successes,
    // because 2 failures outrank 0.
    val _sql: String =
        "SELECT sender_type AS senderType, COUNT(1) AS sent, SUM(CASE WHEN success = 1 THEN 1 ELSE 0 END) AS success, SUM(CASE WHEN success = 0 THEN 1 ELSE 0 END) AS failed FROM sender_dispatch_log WHERE created_at >= ? GROUP BY sender_type ORDER BY failed DESC, sent DESC"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, fromMs)
        // These positions follow the column order of the SELECT, not the column names.
        val _columnIndexOfSenderType: Int = 0
        val _columnIndexOfSent: Int = 1
        val _columnIndexOfSuccess: Int = 2
        val _columnIndexOfFailed: Int = 3
        val _result: MutableList<SenderDispatchStatRow> = mutableListOf()
        while (_stmt.step()) {
          val _item: SenderDispatchStatRow = SenderDispatchStatRow(
              _stmt.getLong(_columnIndexOfSenderType).toInt(),
              _stmt.getLong(_columnIndexOfSent),
              _stmt.getLong(_columnIndexOfSuccess),
              _stmt.getLong(_columnIndexOfFailed))
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun countTotalFrom(fromMs: Long): Long =
      count("SELECT COUNT(1) FROM sender_dispatch_log WHERE created_at >= ?", fromMs)

  public override suspend fun countSuccessFrom(fromMs: Long): Long =
      count("SELECT COUNT(1) FROM sender_dispatch_log WHERE created_at >= ? AND success = 1", fromMs)

  public override suspend fun countFailedFrom(fromMs: Long): Long =
      count("SELECT COUNT(1) FROM sender_dispatch_log WHERE created_at >= ? AND success = 0", fromMs)

  private suspend fun count(_sql: String, fromMs: Long): Long = performSuspending(__db, true, false) { _connection ->
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, fromMs)
      val _result: Long
      // COUNT yields one row even when nothing matches, so a 0 result normally comes from the
      // count itself; the else branch only covers a missing row.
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

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
