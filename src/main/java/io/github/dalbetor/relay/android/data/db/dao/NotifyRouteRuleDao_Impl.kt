package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.github.dalbetor.smscode.db.entity.NotifyRouteRule
import javax.`annotation`.processing.Generated
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

@Generated
@Suppress("CAST_NEVER_SUCCEEDS", "ktlint:standard:max-line-length", "ktlint:standard:function-naming")
public class NotifyRouteRuleDao_Impl(
  private val __db: RoomDatabase,
) : NotifyRouteRuleDao {
  private val __insertAdapterOfNotifyRouteRule: EntityInsertAdapter<NotifyRouteRule> = object :
      EntityInsertAdapter<NotifyRouteRule>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `notify_route_rule` (`id`,`scope`,`package_name`,`sender_id`,`update_time`) VALUES (nullif(?, 0),?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: NotifyRouteRule) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.scope.toLong())
      statement.bindText(3, entity.packageName)
      statement.bindLong(4, entity.senderId)
      statement.bindLong(5, entity.updateTime)
    }
  }

  public override suspend fun getAll(): List<NotifyRouteRule> {
    return performSuspending(__db, true, false) { _connection ->
      val _sql: String = "SELECT * FROM notify_route_rule"
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "update_time")
        val _result: MutableList<NotifyRouteRule> = mutableListOf()
        while (_stmt.step()) {
          val _item: NotifyRouteRule
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpScope: Int
          _tmpScope = _stmt.getLong(_columnIndexOfScope).toInt()
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpSenderId: Long
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId)
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          _item = NotifyRouteRule(_tmpId,_tmpScope,_tmpPackageName,_tmpSenderId,_tmpUpdateTime)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override fun getAllFlow(): Flow<List<NotifyRouteRule>> {
    val _sql: String = "SELECT * FROM notify_route_rule"
    return createFlow(__db, false, arrayOf("notify_route_rule")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfScope: Int = getColumnIndexOrThrow(_stmt, "scope")
        val _columnIndexOfPackageName: Int = getColumnIndexOrThrow(_stmt, "package_name")
        val _columnIndexOfSenderId: Int = getColumnIndexOrThrow(_stmt, "sender_id")
        val _columnIndexOfUpdateTime: Int = getColumnIndexOrThrow(_stmt, "update_time")
        val _result: MutableList<NotifyRouteRule> = mutableListOf()
        while (_stmt.step()) {
          val _item: NotifyRouteRule
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpScope: Int
          _tmpScope = _stmt.getLong(_columnIndexOfScope).toInt()
          val _tmpPackageName: String
          _tmpPackageName = _stmt.getText(_columnIndexOfPackageName)
          val _tmpSenderId: Long
          _tmpSenderId = _stmt.getLong(_columnIndexOfSenderId)
          val _tmpUpdateTime: Long
          _tmpUpdateTime = _stmt.getLong(_columnIndexOfUpdateTime)
          _item = NotifyRouteRule(_tmpId,_tmpScope,_tmpPackageName,_tmpSenderId,_tmpUpdateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getDistinctSenderIdsByScopeIn(scope: Int, senderIds: List<Long>):
      List<Long> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT DISTINCT sender_id FROM notify_route_rule WHERE scope = ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND sender_id IN (")
    val _inputSize: Int = senderIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scope.toLong())
        _argIndex = 2
        for (_item: Long in senderIds) {
          _stmt.bindLong(_argIndex, _item)
          _argIndex++
        }
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: Long
          _item_1 = _stmt.getLong(0)
          _result.add(_item_1)
        }
        _result
      }
    }
  }

  public override suspend fun getPackageNamesByScopeAndSender(scope: Int, senderId: Long):
      List<String> {
    val _sql: String =
        "SELECT package_name FROM notify_route_rule WHERE scope = ? AND sender_id = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scope.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, senderId)
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override fun observePackageNamesByScopeAndSender(scope: Int, senderId: Long):
      Flow<List<String>> {
    val _sql: String =
        "SELECT package_name FROM notify_route_rule WHERE scope = ? AND sender_id = ?"
    return createFlow(__db, false, arrayOf("notify_route_rule")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scope.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, senderId)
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

  public override suspend fun getSenderIdsByScopeAndPackage(scope: Int, packageName: String):
      List<Long> {
    val _sql: String =
        "SELECT sender_id FROM notify_route_rule WHERE scope = ? AND package_name = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scope.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, packageName)
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      }
    }
  }

  public override fun observeSenderIdsByScopeAndPackage(scope: Int, packageName: String):
      Flow<List<Long>> {
    val _sql: String =
        "SELECT sender_id FROM notify_route_rule WHERE scope = ? AND package_name = ?"
    return createFlow(__db, false, arrayOf("notify_route_rule")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scope.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, packageName)
        val _result: MutableList<Long> = mutableListOf()
        while (_stmt.step()) {
          val _item: Long
          _item = _stmt.getLong(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun insert(rule: NotifyRouteRule): Long {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfNotifyRouteRule.insertAndReturnId(_connection, rule)
    }
  }

  public override suspend fun insertAll(rules: List<NotifyRouteRule>): Unit {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfNotifyRouteRule.insert(_connection, rules)
    }
  }

  public override suspend fun clearAll(): Unit {
    return performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM notify_route_rule"
      _connection.prepare(_sql).use { _stmt ->
        _stmt.step()
      }
    }
  }

  public override suspend fun deleteByScopeAndPackage(scope: Int, packageName: String): Int {
    val _sql: String =
        "DELETE FROM notify_route_rule WHERE scope = ? AND package_name = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scope.toLong())
        _argIndex = 2
        _stmt.bindText(_argIndex, packageName)
        _stmt.step()
        getTotalChangedRows(_connection)
      }
    }
  }

  public override suspend fun deleteByScopeAndSender(scope: Int, senderId: Long): Int {
    val _sql: String = "DELETE FROM notify_route_rule WHERE scope = ? AND sender_id = ?"
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, scope.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, senderId)
        _stmt.step()
        getTotalChangedRows(_connection)
      }
    }
  }

  public override suspend fun deleteByScopesAndSender(scopes: List<Int>, senderId: Long): Int {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("DELETE FROM notify_route_rule WHERE scope IN (")
    val _inputSize: Int = scopes.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(") AND sender_id = ")
    _stringBuilder.append("?")
    val _sql: String = _stringBuilder.toString()
    return performSuspending(__db, false, true) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        for (_item: Int in scopes) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        _argIndex = 1 + _inputSize
        _stmt.bindLong(_argIndex, senderId)
        _stmt.step()
        getTotalChangedRows(_connection)
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
