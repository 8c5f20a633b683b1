/*
 * Implements SmsCodeRuleDao against the sms_code_rule table of a Room database, so each call
 * becomes SQL run on a connection that Room provides. Writes go through three adapters built once
 * in init. Each adapter holds one SQL string and a bind routine that copies a SmsCodeRule's fields
 * into positional parameters. Reads prepare a statement, map each row back into a SmsCodeRule by
 * column name, and close the statement in a finally block. The two Boolean flags passed to
 * performSuspending mark the work as read-only or writing, and say whether it runs inside a
 * transaction.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

/**
 * The database passed in is the only outside dependency, and every method reaches SQLite through
 * it.
 */
public class SmsCodeRuleDao_Impl(
  __db: RoomDatabase,
) : SmsCodeRuleDao {
  private val __db: RoomDatabase

  /**
   * The insert adapter is shared by insert and insertAll, so both use the same conflict rule.
   */
  private val __insertAdapterOfSmsCodeRule: EntityInsertAdapter<SmsCodeRule>

  private val __deleteAdapterOfSmsCodeRule: EntityDeleteOrUpdateAdapter<SmsCodeRule>

  private val __updateAdapterOfSmsCodeRule: EntityDeleteOrUpdateAdapter<SmsCodeRule>
  init {
    this.__db = __db
    this.__insertAdapterOfSmsCodeRule = object : EntityInsertAdapter<SmsCodeRule>() {
      // OR REPLACE means a row that clashes with an existing key is removed and replaced, instead
      // of the insert aborting.
      public override fun createQuery(): String = "INSERT OR REPLACE INTO `sms_code_rule` (`company`,`code_keyword`,`code_regex`,`id`) VALUES (?,?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: SmsCodeRule) {
        // Only company and id are nullable, so only they need a bindNull branch; codeKeyword and
        // codeRegex are bound as text directly.
        if (entity.company == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, entity.company!!)
        }
        statement.bindText(2, entity.codeKeyword)
        statement.bindText(3, entity.codeRegex)
        // Reading id into a local lets the null check and the bind see one value, which also lets
        // the compiler smart-cast it to Long.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpId)
        }
      }
    }
    this.__deleteAdapterOfSmsCodeRule = object : EntityDeleteOrUpdateAdapter<SmsCodeRule>() {
      // Deletion matches on id alone, so the other fields of the passed rule are ignored; a null
      // id binds NULL, and `id = NULL` matches no row.
      public override fun createQuery(): String = "DELETE FROM `sms_code_rule` WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: SmsCodeRule) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
      }
    }
    this.__updateAdapterOfSmsCodeRule = object : EntityDeleteOrUpdateAdapter<SmsCodeRule>() {
      // Parameters 1–4 feed the SET clause and parameter 5 feeds WHERE; binding the same id to 4
      // and 5 keeps the row's key unchanged.
      public override fun createQuery(): String = "UPDATE OR ABORT `sms_code_rule` SET `company` = ?,`code_keyword` = ?,`code_regex` = ?,`id` = ? WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: SmsCodeRule) {
        if (entity.company == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, entity.company!!)
        }
        statement.bindText(2, entity.codeKeyword)
        statement.bindText(3, entity.codeRegex)
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpId)
        }
        val _tmpId_1: Long? = entity.id
        if (_tmpId_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpId_1)
        }
      }
    }
  }

  /**
   * Runs as a write inside a transaction and returns the row id that SQLite reports for the
   * inserted or replacing row.
   */
  public override suspend fun insert(rule: SmsCodeRule): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfSmsCodeRule.insertAndReturnId(_connection, rule)
    _result
  }

  /**
   * The whole list is written inside one transaction, so the rows land together rather than one
   * commit per item.
   */
  public override suspend fun insertAll(rules: List<SmsCodeRule>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSmsCodeRule.insert(_connection, rules)
  }

  public override suspend fun delete(rule: SmsCodeRule): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfSmsCodeRule.handle(_connection, rule)
  }

  /**
   * Each rule is deleted by its own id; ids with no matching row are skipped without error.
   */
  public override suspend fun deleteAll(rules: List<SmsCodeRule>): Unit = performSuspending(__db, false, true) { _connection ->
    __deleteAdapterOfSmsCodeRule.handleMultiple(_connection, rules)
  }

  /**
   * An id with no matching row changes nothing and raises no error; OR ABORT only matters when a
   * constraint fails.
   */
  public override suspend fun update(rule: SmsCodeRule): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfSmsCodeRule.handle(_connection, rule)
  }

  public override fun getAllFlow(): Flow<List<SmsCodeRule>> {
    val _sql: String = "SELECT * FROM sms_code_rule"
    // Naming sms_code_rule here makes the flow run the query again whenever that table is written,
    // so collectors get a fresh full list after each change.
    return createFlow(__db, false, arrayOf("sms_code_rule")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are found by name once per query rather than assumed from SELECT *
        // order; a missing column throws before any row is read.
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
        val _columnIndexOfCodeKeyword: Int = getColumnIndexOrThrow(_stmt, "code_keyword")
        val _columnIndexOfCodeRegex: Int = getColumnIndexOrThrow(_stmt, "code_regex")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<SmsCodeRule> = mutableListOf()
        while (_stmt.step()) {
          val _item: SmsCodeRule
          val _tmpCompany: String?
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          }
          val _tmpCodeKeyword: String
          _tmpCodeKeyword = _stmt.getText(_columnIndexOfCodeKeyword)
          val _tmpCodeRegex: String
          _tmpCodeRegex = _stmt.getText(_columnIndexOfCodeRegex)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _item = SmsCodeRule(_tmpCompany,_tmpCodeKeyword,_tmpCodeRegex,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when a lookup or row read throws.
        _stmt.close()
      }
    }
  }

  public override suspend fun getAll(): List<SmsCodeRule> {
    val _sql: String = "SELECT * FROM sms_code_rule"
    // Flags (true, false) ask for a read-only connection with no transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
        val _columnIndexOfCodeKeyword: Int = getColumnIndexOrThrow(_stmt, "code_keyword")
        val _columnIndexOfCodeRegex: Int = getColumnIndexOrThrow(_stmt, "code_regex")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<SmsCodeRule> = mutableListOf()
        while (_stmt.step()) {
          val _item: SmsCodeRule
          val _tmpCompany: String?
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          }
          val _tmpCodeKeyword: String
          _tmpCodeKeyword = _stmt.getText(_columnIndexOfCodeKeyword)
          val _tmpCodeRegex: String
          _tmpCodeRegex = _stmt.getText(_columnIndexOfCodeRegex)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _item = SmsCodeRule(_tmpCompany,_tmpCodeKeyword,_tmpCodeRegex,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getById(id: Long): SmsCodeRule? {
    val _sql: String = "SELECT * FROM sms_code_rule WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite parameters are 1-based, so the id fills the single `?` at index 1.
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
        val _columnIndexOfCodeKeyword: Int = getColumnIndexOrThrow(_stmt, "code_keyword")
        val _columnIndexOfCodeRegex: Int = getColumnIndexOrThrow(_stmt, "code_regex")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: SmsCodeRule?
        if (_stmt.step()) {
          val _tmpCompany: String?
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          }
          val _tmpCodeKeyword: String
          _tmpCodeKeyword = _stmt.getText(_columnIndexOfCodeKeyword)
          val _tmpCodeRegex: String
          _tmpCodeRegex = _stmt.getText(_columnIndexOfCodeRegex)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _result = SmsCodeRule(_tmpCompany,_tmpCodeKeyword,_tmpCodeRegex,_tmpId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun count(): Long {
    val _sql: String = "SELECT count(*) FROM sms_code_rule"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: Long
        // count(*) returns one row even on an empty table; for example, with no rules it yields 0.
        // The else branch is a fallback.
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

  public override suspend fun queryRules(
    company: String?,
    codeKeyword: String,
    codeRegex: String,
  ): List<SmsCodeRule> {
    // `company IS ?` is used instead of `=` so that a null company matches rows whose company is
    // NULL. For example, queryRules(null, "k", "r") returns rows with a NULL company and exactly
    // "k" and "r", while `company = NULL` would match nothing.
    val _sql: String = "SELECT * FROM sms_code_rule WHERE company IS ? AND code_keyword = ? AND code_regex = ?"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        if (company == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, company)
        }
        // The index is set explicitly for each parameter so the binds stay in the order of the
        // placeholders in the SQL.
        _argIndex = 2
        _stmt.bindText(_argIndex, codeKeyword)
        _argIndex = 3
        _stmt.bindText(_argIndex, codeRegex)
        val _columnIndexOfCompany: Int = getColumnIndexOrThrow(_stmt, "company")
        val _columnIndexOfCodeKeyword: Int = getColumnIndexOrThrow(_stmt, "code_keyword")
        val _columnIndexOfCodeRegex: Int = getColumnIndexOrThrow(_stmt, "code_regex")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<SmsCodeRule> = mutableListOf()
        // All rows that match all three values exactly are collected; no match gives an empty
        // list, not null.
        while (_stmt.step()) {
          val _item: SmsCodeRule
          val _tmpCompany: String?
          if (_stmt.isNull(_columnIndexOfCompany)) {
            _tmpCompany = null
          } else {
            _tmpCompany = _stmt.getText(_columnIndexOfCompany)
          }
          val _tmpCodeKeyword: String
          _tmpCodeKeyword = _stmt.getText(_columnIndexOfCodeKeyword)
          val _tmpCodeRegex: String
          _tmpCodeRegex = _stmt.getText(_columnIndexOfCodeRegex)
          val _tmpId: Long?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(_columnIndexOfId)
          }
          _item = SmsCodeRule(_tmpCompany,_tmpCodeKeyword,_tmpCodeRegex,_tmpId)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun clearAll(): Unit {
    val _sql: String = "DELETE FROM sms_code_rule"
    // Runs as a write in a transaction; a single step executes the DELETE, which removes every row
    // and returns nothing to read.
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because every column maps directly to TEXT or INTEGER, so Room needs no
     * type converters for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
