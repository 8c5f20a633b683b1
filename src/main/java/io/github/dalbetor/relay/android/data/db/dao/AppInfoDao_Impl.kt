/*
 * Stores and reads AppInfo records in the app_info table through Room, using package_name as the
 * key for deletes, updates and lookups. The constructor builds three statement adapters that bind
 * an AppInfo's fields to positional placeholders. Write methods run those adapters, or hand-built
 * SQL, inside performSuspending as writable transactions. Read methods prepare a SELECT and map
 * each row back into an AppInfo. Booleans are stored as 0 or 1, label is the only nullable column,
 * and each prepared statement is closed in a finally block.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import io.github.dalbetor.smscode.db.entity.AppInfo

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class AppInfoDao_Impl(
  __db: RoomDatabase,
) : AppInfoDao {
  /**
   * Every method runs against this database; performSuspending and createFlow supply the
   * connection that each block receives.
   */
  private val __db: RoomDatabase

  /**
   * Used by insert and insertAll. Because the SQL is INSERT OR REPLACE, a row that clashes on a
   * unique column replaces the existing row instead of failing. The package_name key used by
   * delete and update is an example of such a column.
   */
  private val __insertAdapterOfAppInfo: EntityInsertAdapter<AppInfo>

  /**
   * Deletes match on package_name alone, so only the key of the passed AppInfo matters and its
   * other fields are ignored.
   */
  private val __deleteAdapterOfAppInfo: EntityDeleteOrUpdateAdapter<AppInfo>

  /**
   * Writes every column and finds the row by package_name; OR ABORT makes a constraint violation
   * fail the statement and undo its change.
   */
  private val __updateAdapterOfAppInfo: EntityDeleteOrUpdateAdapter<AppInfo>
  init {
    this.__db = __db
    this.__insertAdapterOfAppInfo = object : EntityInsertAdapter<AppInfo>() {
      public override fun createQuery(): String =
          "INSERT OR REPLACE INTO `app_info` (`package_name`,`label`,`blocked`,`forwarding`,`forwarding_configured`,`notify_template`) VALUES (?,?,?,?,?,?)"

      // Placeholders are 1-based and follow the column order in createQuery, so reordering one
      // side without the other would store values in the wrong columns.
      public override fun bind(statement: SQLiteStatement, entity: AppInfo) {
        statement.bindText(1, entity.packageName)
        // label is the only nullable field, so a null needs an explicit bindNull; the other text
        // fields are bound directly.
        val _tmpLabel: String? = entity.label
        if (_tmpLabel == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLabel)
        }
        // true is stored as 1 and false as 0, which is what the blocked = 1 and forwarding = 1
        // filters in getBlockedApps and getForwardingApps rely on.
        val _tmp: Int = if (entity.isBlocked) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isForwarding) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isForwardingConfigured) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        statement.bindText(6, entity.notifyTemplate)
      }
    }
    this.__deleteAdapterOfAppInfo = object : EntityDeleteOrUpdateAdapter<AppInfo>() {
      public override fun createQuery(): String =
          "DELETE FROM `app_info` WHERE `package_name` = ?"

      public override fun bind(statement: SQLiteStatement, entity: AppInfo) {
        statement.bindText(1, entity.packageName)
      }
    }
    this.__updateAdapterOfAppInfo = object : EntityDeleteOrUpdateAdapter<AppInfo>() {
      public override fun createQuery(): String =
          "UPDATE OR ABORT `app_info` SET `package_name` = ?,`label` = ?,`blocked` = ?,`forwarding` = ?,`forwarding_configured` = ?,`notify_template` = ? WHERE `package_name` = ?"

      public override fun bind(statement: SQLiteStatement, entity: AppInfo) {
        statement.bindText(1, entity.packageName)
        val _tmpLabel: String? = entity.label
        if (_tmpLabel == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpLabel)
        }
        val _tmp: Int = if (entity.isBlocked) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        val _tmp_1: Int = if (entity.isForwarding) 1 else 0
        statement.bindLong(4, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isForwardingConfigured) 1 else 0
        statement.bindLong(5, _tmp_2.toLong())
        statement.bindText(6, entity.notifyTemplate)
        // Parameter 7 is the WHERE key and binds the same packageName as column 1, so an update
        // cannot rename a row. If no row holds this package name, nothing changes and no error is
        // raised.
        statement.bindText(7, entity.packageName)
      }
    }
  }

  /**
   * The flags ask for a writable connection (read-only false) inside a transaction (true).
   */
  public override suspend fun insert(appInfo: AppInfo): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAppInfo.insert(_connection, appInfo)
  }

  /**
   * The whole list is written in one transaction, so a failure on any row rolls back the rows
   * already inserted by this call.
   */
  public override suspend fun insertAll(appInfos: List<AppInfo>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfAppInfo.insert(_connection, appInfos)
  }

  /**
   * handle returns the affected row count, but it is dropped here, so deleting an absent package
   * is a silent no-op.
   */
  public override suspend fun delete(appInfo: AppInfo): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfAppInfo.handle(_connection, appInfo)
  }

  /**
   * The adapter runs one delete per element inside the single transaction opened by
   * performSuspending, so the list is removed all-or-nothing.
   */
  public override suspend fun deleteInTx(appInfos: List<AppInfo>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfAppInfo.handleMultiple(_connection, appInfos)
  }

  public override suspend fun update(appInfo: AppInfo): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfAppInfo.handle(_connection, appInfo)
  }

  /**
   * A single step runs the DELETE once and removes every row, and finally closes the statement
   * even when step throws.
   */
  public override suspend fun clearAll() {
    val _sql: String = "DELETE FROM app_info"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Builds the IN list with one placeholder per name, so three names give "IN (?,?,?)". The return
   * value counts deleted rows, not names. For example, ["a","a","b"] deletes at most two rows and
   * returns 2 when both exist.
   */
  public override suspend fun deleteByPackageNames(packageNames: List<String>): Int {
    val _stringBuilder: StringBuilder = StringBuilder("DELETE FROM app_info WHERE package_name IN (")
    val _inputSize: Int = packageNames.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Bind each package name to its placeholder in the IN clause.
        var _argIndex: Int = 1
        for (_item: String in packageNames) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        _stmt.step()
        // Read right after step on the same connection, so it reports the rows changed by this
        // DELETE and becomes the method's return value.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs read-only without a transaction. step is called once, so at most one row is mapped, and
   * null is returned when no row matches.
   */
  public override suspend fun getByPackageName(packageName: String): AppInfo? {
    val _sql: String = "SELECT * FROM app_info WHERE package_name = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, packageName)
        // Indices are looked up by name because SELECT * returns columns in table order; a missing
        // column throws instead of reading the wrong one.
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
        val _columnIndexOfForwarding: Int = getColumnIndexOrThrow(_stmt, "forwarding")
        val _columnIndexOfForwardingConfigured: Int = getColumnIndexOrThrow(_stmt, "forwarding_configured")
        val _columnIndexOfNotifyTemplate: Int = getColumnIndexOrThrow(_stmt, "notify_template")
        val _result: AppInfo?
        if (_stmt.step()) {
          val _tmpPackageName: String = _stmt.getText(_columnIndexOfPackageName)
          val _tmpLabel: String? = if (_stmt.isNull(_columnIndexOfLabel)) null else _stmt.getText(_columnIndexOfLabel)
          // Any nonzero stored integer reads as true, so a stored 2 becomes true, while only 0
          // gives false.
          val _tmpBlocked: Boolean = _stmt.getLong(_columnIndexOfBlocked).toInt() != 0
          val _tmpForwarding: Boolean = _stmt.getLong(_columnIndexOfForwarding).toInt() != 0
          val _tmpForwardingConfigured: Boolean = _stmt.getLong(_columnIndexOfForwardingConfigured).toInt() != 0
          val _tmpNotifyTemplate: String = _stmt.getText(_columnIndexOfNotifyTemplate)
          _result = AppInfo(_tmpPackageName, _tmpLabel, _tmpBlocked, _tmpForwarding, _tmpForwardingConfigured,
              _tmpNotifyTemplate)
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
   * createFlow emits the list when collected and runs the query again whenever Room reports a
   * write to app_info. An empty table emits an empty list rather than completing.
   */
  public override fun getAllFlow(): Flow<List<AppInfo>> {
    val _sql: String = "SELECT * FROM app_info"
    return createFlow(__db, false, arrayOf("app_info")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
        val _columnIndexOfForwarding: Int = getColumnIndexOrThrow(_stmt, "forwarding")
        val _columnIndexOfForwardingConfigured: Int = getColumnIndexOrThrow(_stmt, "forwarding_configured")
        val _columnIndexOfNotifyTemplate: Int = getColumnIndexOrThrow(_stmt, "notify_template")
        val _result: MutableList<AppInfo> = mutableListOf()
        // step returns false after the last row, so the loop maps every row into a new AppInfo and
        // leaves the list empty for an empty table.
        while (_stmt.step()) {
          val _tmpPackageName: String = _stmt.getText(_columnIndexOfPackageName)
          val _tmpLabel: String? = if (_stmt.isNull(_columnIndexOfLabel)) null else _stmt.getText(_columnIndexOfLabel)
          val _tmpBlocked: Boolean = _stmt.getLong(_columnIndexOfBlocked).toInt() != 0
          val _tmpForwarding: Boolean = _stmt.getLong(_columnIndexOfForwarding).toInt() != 0
          val _tmpForwardingConfigured: Boolean = _stmt.getLong(_columnIndexOfForwardingConfigured).toInt() != 0
          val _tmpNotifyTemplate: String = _stmt.getText(_columnIndexOfNotifyTemplate)
          _result.add(AppInfo(_tmpPackageName, _tmpLabel, _tmpBlocked, _tmpForwarding, _tmpForwardingConfigured,
              _tmpNotifyTemplate))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs the same query and row mapping as getAllFlow, but once, returning a snapshot instead of a
   * stream.
   */
  public override suspend fun getAll(): List<AppInfo> {
    val _sql: String = "SELECT * FROM app_info"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
        val _columnIndexOfForwarding: Int = getColumnIndexOrThrow(_stmt, "forwarding")
        val _columnIndexOfForwardingConfigured: Int = getColumnIndexOrThrow(_stmt, "forwarding_configured")
        val _columnIndexOfNotifyTemplate: Int = getColumnIndexOrThrow(_stmt, "notify_template")
        val _result: MutableList<AppInfo> = mutableListOf()
        while (_stmt.step()) {
          val _tmpPackageName: String = _stmt.getText(_columnIndexOfPackageName)
          val _tmpLabel: String? = if (_stmt.isNull(_columnIndexOfLabel)) null else _stmt.getText(_columnIndexOfLabel)
          val _tmpBlocked: Boolean = _stmt.getLong(_columnIndexOfBlocked).toInt() != 0
          val _tmpForwarding: Boolean = _stmt.getLong(_columnIndexOfForwarding).toInt() != 0
          val _tmpForwardingConfigured: Boolean = _stmt.getLong(_columnIndexOfForwardingConfigured).toInt() != 0
          val _tmpNotifyTemplate: String = _stmt.getText(_columnIndexOfNotifyTemplate)
          _result.add(AppInfo(_tmpPackageName, _tmpLabel, _tmpBlocked, _tmpForwarding, _tmpForwardingConfigured,
              _tmpNotifyTemplate))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Matches only rows stored exactly as 1. Since the adapters write only 0 or 1, this covers every
   * row saved with isBlocked true.
   */
  public override suspend fun getBlockedApps(): List<AppInfo> {
    val _sql: String = "SELECT * FROM app_info WHERE blocked = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
        val _columnIndexOfForwarding: Int = getColumnIndexOrThrow(_stmt, "forwarding")
        val _columnIndexOfForwardingConfigured: Int = getColumnIndexOrThrow(_stmt, "forwarding_configured")
        val _columnIndexOfNotifyTemplate: Int = getColumnIndexOrThrow(_stmt, "notify_template")
        val _result: MutableList<AppInfo> = mutableListOf()
        while (_stmt.step()) {
          val _tmpPackageName: String = _stmt.getText(_columnIndexOfPackageName)
          val _tmpLabel: String? = if (_stmt.isNull(_columnIndexOfLabel)) null else _stmt.getText(_columnIndexOfLabel)
          val _tmpBlocked: Boolean = _stmt.getLong(_columnIndexOfBlocked).toInt() != 0
          val _tmpForwarding: Boolean = _stmt.getLong(_columnIndexOfForwarding).toInt() != 0
          val _tmpForwardingConfigured: Boolean = _stmt.getLong(_columnIndexOfForwardingConfigured).toInt() != 0
          val _tmpNotifyTemplate: String = _stmt.getText(_columnIndexOfNotifyTemplate)
          _result.add(AppInfo(_tmpPackageName, _tmpLabel, _tmpBlocked, _tmpForwarding, _tmpForwardingConfigured,
              _tmpNotifyTemplate))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same filter as getBlockedApps applied to forwarding, so it returns only rows written with
   * isForwarding true.
   */
  public override suspend fun getForwardingApps(): List<AppInfo> {
    val _sql: String = "SELECT * FROM app_info WHERE forwarding = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfLabel: Int = getColumnIndexOrThrow(_stmt, "label")
        val _columnIndexOfBlocked: Int = getColumnIndexOrThrow(_stmt, "blocked")
        val _columnIndexOfForwarding: Int = getColumnIndexOrThrow(_stmt, "forwarding")
        val _columnIndexOfForwardingConfigured: Int = getColumnIndexOrThrow(_stmt, "forwarding_configured")
        val _columnIndexOfNotifyTemplate: Int = getColumnIndexOrThrow(_stmt, "notify_template")
        val _result: MutableList<AppInfo> = mutableListOf()
        while (_stmt.step()) {
          val _tmpPackageName: String = _stmt.getText(_columnIndexOfPackageName)
          val _tmpLabel: String? = if (_stmt.isNull(_columnIndexOfLabel)) null else _stmt.getText(_columnIndexOfLabel)
          val _tmpBlocked: Boolean = _stmt.getLong(_columnIndexOfBlocked).toInt() != 0
          val _tmpForwarding: Boolean = _stmt.getLong(_columnIndexOfForwarding).toInt() != 0
          val _tmpForwardingConfigured: Boolean = _stmt.getLong(_columnIndexOfForwardingConfigured).toInt() != 0
          val _tmpNotifyTemplate: String = _stmt.getText(_columnIndexOfNotifyTemplate)
          _result.add(AppInfo(_tmpPackageName, _tmpLabel, _tmpBlocked, _tmpForwarding, _tmpForwardingConfigured,
              _tmpNotifyTemplate))
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every AppInfo field maps directly to a SQLite text or integer
     * value, so Room needs no type converters for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
