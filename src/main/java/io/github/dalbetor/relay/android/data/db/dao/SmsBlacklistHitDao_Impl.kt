/*
 * Stores, reads and prunes SmsBlacklistHit rows in the sms_blacklist_hit table on top of Room. Two
 * adapters, built once in init, hold the SQL and bindings for insert-or-replace and delete-by-id,
 * and the write methods run them through performSuspending inside a write transaction. The read
 * paths run one query, newest created_at first, and map each column by name back into the entity
 * constructor: getRecent runs it once as a read-only call, while observeRecent wraps it in a Flow
 * that re-runs when the table changes. Booleans are stored as 0/1 integers and nullable text
 * columns round-trip through SQL NULL.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase

import io.github.dalbetor.relay.android.data.db.entity.SmsBlacklistHit

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow


/**
 * Implements SmsBlacklistHitDao against the given RoomDatabase; apart from the database it keeps
 * only the two reusable adapters, so one instance can serve many calls.
 */
@Suppress("UNCHECKED_CAST")
public class SmsBlacklistHitDao_Impl(
    __db: RoomDatabase,
) : SmsBlacklistHitDao {
    /**
     * Every method hands this database to performSuspending or createFlow, which supply a
     * connection for the length of one call; no connection is kept between calls.
     */
    private val __db: RoomDatabase

    /**
     * Reused by both insert and insertAll, so single and batch inserts share one SQL text and one
     * binding order.
     */
    private val __insertAdapterOfSmsBlacklistHit: EntityInsertAdapter<SmsBlacklistHit>

    /**
     * Used only by deleteAll; it identifies rows by primary key alone.
     */
    private val __deleteAdapterOfSmsBlacklistHit: EntityDeleteOrUpdateAdapter<SmsBlacklistHit>
    init {
        this.__db = __db
        this.__insertAdapterOfSmsBlacklistHit = object : EntityInsertAdapter<SmsBlacklistHit>() {
            // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid: a hit built
            // with id 0 becomes a new row, while one with id 42 replaces any existing row 42
            // because of OR REPLACE.
            override fun createQuery(): String = "INSERT OR REPLACE INTO `sms_blacklist_hit` (`id`,`event_id`,`source`,`sender`,`body`,`sms_date`,`match_type`,`pattern`,`action_delete`,`action_block`,`block_reason`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

            // Bind positions are 1-based and follow the column list in the INSERT above;
            // reordering either one without the other puts values into the wrong columns.
            override fun bind(statement: SQLiteStatement, entity: SmsBlacklistHit) {
                statement.bindLong(1, entity.id)
                statement.bindText(2, entity.eventId)
                statement.bindText(3, entity.source)
                val _tmpSender: String? = entity.sender
                // Nullable text fields bind an explicit NULL instead of text, so a null sender is
                // stored as SQL NULL and reads back as null.
                if (_tmpSender == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpSender)
                }
                val _tmpBody: String? = entity.body
                if (_tmpBody == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpBody)
                }
                statement.bindLong(6, entity.smsDate)
                val _tmpMatchType: String? = entity.matchType
                if (_tmpMatchType == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpMatchType)
                }
                val _tmpPattern: String? = entity.pattern
                if (_tmpPattern == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpPattern)
                }
                // Booleans are stored as integers, true as 1 and false as 0; the read paths treat
                // any nonzero value as true.
                val _tmp: Int = if (entity.actionDelete) 1 else 0
                statement.bindLong(9, _tmp.toLong())
                val _tmp_1: Int = if (entity.actionBlock) 1 else 0
                statement.bindLong(10, _tmp_1.toLong())
                val _tmpBlockReason: String? = entity.blockReason
                if (_tmpBlockReason == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpBlockReason)
                }
                // created_at is the column that observeRecent, getRecent and trimToLimit sort on,
                // so it decides which rows count as recent.
                statement.bindLong(12, entity.createdAt)
            }
        }
        this.__deleteAdapterOfSmsBlacklistHit = object : EntityDeleteOrUpdateAdapter<SmsBlacklistHit>() {
            // Only the id is matched; the other fields of the passed entity play no part in
            // choosing the row to delete.
            override fun createQuery(): String = "DELETE FROM `sms_blacklist_hit` WHERE `id` = ?"

            override fun bind(statement: SQLiteStatement, entity: SmsBlacklistHit) {
                statement.bindLong(1, entity.id)
            }
        }
    }

    /**
     * Runs as a write in a transaction and returns the rowid of the inserted row, which for an id
     * of 0 is the newly assigned one.
     */
    public override suspend fun insert(hit: SmsBlacklistHit): Long = performSuspending(__db, false, true) { _connection ->
        val _result: Long = __insertAdapterOfSmsBlacklistHit.insertAndReturnId(_connection, hit)
        _result
    }

    /**
     * The whole list is inserted inside one transaction; an empty list inserts nothing.
     */
    public override suspend fun insertAll(hits: List<SmsBlacklistHit>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfSmsBlacklistHit.insert(_connection, hits)
    }

    /**
     * Deletes each entity by id inside one transaction; an entity whose id has no row changes
     * nothing and does not fail.
     */
    public override suspend fun deleteAll(hits: List<SmsBlacklistHit>): Unit = performSuspending(__db, false, true) { _connection ->
        __deleteAdapterOfSmsBlacklistHit.handleMultiple(_connection, hits)
    }

    /**
     * Returns a Flow that runs the query when collected and again whenever sms_blacklist_hit is
     * written, so collectors get a fresh list after each insert, delete or trim; limit is fixed
     * when the Flow is created, and in SQLite a negative LIMIT means no upper bound.
     */
    public override fun observeRecent(limit: Int): Flow<List<SmsBlacklistHit>> {
        val _sql: String = "SELECT * FROM sms_blacklist_hit ORDER BY created_at DESC LIMIT ?"
        return createFlow(__db, false, arrayOf("sms_blacklist_hit")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally block closes the prepared statement even when binding, column lookup or
            // mapping throws.
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, limit.toLong())
                // Column positions are looked up by name once before stepping, so the column order
                // of SELECT * does not matter; a missing column throws instead of reading the
                // wrong data.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "event_id")
                val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
                val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
                val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfSmsDate: Int = getColumnIndexOrThrow(_stmt, "sms_date")
                val _columnIndexOfMatchType: Int = getColumnIndexOrThrow(_stmt, "match_type")
                val _columnIndexOfPattern: Int = getColumnIndexOrThrow(_stmt, "pattern")
                val _columnIndexOfActionDelete: Int = getColumnIndexOrThrow(_stmt, "action_delete")
                val _columnIndexOfActionBlock: Int = getColumnIndexOrThrow(_stmt, "action_block")
                val _columnIndexOfBlockReason: Int = getColumnIndexOrThrow(_stmt, "block_reason")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _result: MutableList<SmsBlacklistHit> = mutableListOf()
                // Each step moves to the next row in created_at descending order; with no rows the
                // loop never runs and an empty list is emitted.
                while (_stmt.step()) {
                    val _item: SmsBlacklistHit
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpEventId: String
                    // event_id and source are read without a NULL check, matching the non-null
                    // String fields they fill.
                    _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                    val _tmpSource: String
                    _tmpSource = _stmt.getText(_columnIndexOfSource)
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
                    val _tmpSmsDate: Long
                    _tmpSmsDate = _stmt.getLong(_columnIndexOfSmsDate)
                    val _tmpMatchType: String?
                    if (_stmt.isNull(_columnIndexOfMatchType)) {
                        _tmpMatchType = null
                    } else {
                        _tmpMatchType = _stmt.getText(_columnIndexOfMatchType)
                    }
                    val _tmpPattern: String?
                    if (_stmt.isNull(_columnIndexOfPattern)) {
                        _tmpPattern = null
                    } else {
                        _tmpPattern = _stmt.getText(_columnIndexOfPattern)
                    }
                    val _tmpActionDelete: Boolean
                    val _tmp: Int
                    // The stored integer is narrowed to Int and compared with zero, so a stored 2
                    // still reads as true.
                    _tmp = _stmt.getLong(_columnIndexOfActionDelete).toInt()
                    _tmpActionDelete = _tmp != 0
                    val _tmpActionBlock: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfActionBlock).toInt()
                    _tmpActionBlock = _tmp_1 != 0
                    val _tmpBlockReason: String?
                    if (_stmt.isNull(_columnIndexOfBlockReason)) {
                        _tmpBlockReason = null
                    } else {
                        _tmpBlockReason = _stmt.getText(_columnIndexOfBlockReason)
                    }
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    // The arguments are passed by position, so their order must match the
                    // SmsBlacklistHit constructor's parameter order.
                    _item = SmsBlacklistHit(_tmpId,_tmpEventId,_tmpSource,_tmpSender,_tmpBody,_tmpSmsDate,_tmpMatchType,_tmpPattern,_tmpActionDelete,_tmpActionBlock,_tmpBlockReason,_tmpCreatedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs the same query as observeRecent once, as a read-only call with no transaction, and
     * returns a plain list.
     */
    public override suspend fun getRecent(limit: Int): List<SmsBlacklistHit> {
        val _sql: String = "SELECT * FROM sms_blacklist_hit ORDER BY created_at DESC LIMIT ?"
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, limit.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "event_id")
                val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
                val _columnIndexOfSender: Int = getColumnIndexOrThrow(_stmt, "sender")
                val _columnIndexOfBody: Int = getColumnIndexOrThrow(_stmt, "body")
                val _columnIndexOfSmsDate: Int = getColumnIndexOrThrow(_stmt, "sms_date")
                val _columnIndexOfMatchType: Int = getColumnIndexOrThrow(_stmt, "match_type")
                val _columnIndexOfPattern: Int = getColumnIndexOrThrow(_stmt, "pattern")
                val _columnIndexOfActionDelete: Int = getColumnIndexOrThrow(_stmt, "action_delete")
                val _columnIndexOfActionBlock: Int = getColumnIndexOrThrow(_stmt, "action_block")
                val _columnIndexOfBlockReason: Int = getColumnIndexOrThrow(_stmt, "block_reason")
                val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
                val _result: MutableList<SmsBlacklistHit> = mutableListOf()
                while (_stmt.step()) {
                    val _item: SmsBlacklistHit
                    val _tmpId: Long
                    _tmpId = _stmt.getLong(_columnIndexOfId)
                    val _tmpEventId: String
                    _tmpEventId = _stmt.getText(_columnIndexOfEventId)
                    val _tmpSource: String
                    _tmpSource = _stmt.getText(_columnIndexOfSource)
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
                    val _tmpSmsDate: Long
                    _tmpSmsDate = _stmt.getLong(_columnIndexOfSmsDate)
                    val _tmpMatchType: String?
                    if (_stmt.isNull(_columnIndexOfMatchType)) {
                        _tmpMatchType = null
                    } else {
                        _tmpMatchType = _stmt.getText(_columnIndexOfMatchType)
                    }
                    val _tmpPattern: String?
                    if (_stmt.isNull(_columnIndexOfPattern)) {
                        _tmpPattern = null
                    } else {
                        _tmpPattern = _stmt.getText(_columnIndexOfPattern)
                    }
                    val _tmpActionDelete: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfActionDelete).toInt()
                    _tmpActionDelete = _tmp != 0
                    val _tmpActionBlock: Boolean
                    val _tmp_1: Int
                    _tmp_1 = _stmt.getLong(_columnIndexOfActionBlock).toInt()
                    _tmpActionBlock = _tmp_1 != 0
                    val _tmpBlockReason: String?
                    if (_stmt.isNull(_columnIndexOfBlockReason)) {
                        _tmpBlockReason = null
                    } else {
                        _tmpBlockReason = _stmt.getText(_columnIndexOfBlockReason)
                    }
                    val _tmpCreatedAt: Long
                    _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                    _item = SmsBlacklistHit(_tmpId,_tmpEventId,_tmpSource,_tmpSender,_tmpBody,_tmpSmsDate,_tmpMatchType,_tmpPattern,_tmpActionDelete,_tmpActionBlock,_tmpBlockReason,_tmpCreatedAt)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Removes every row in one statement inside a write transaction; an active observeRecent Flow
     * then emits an empty list.
     */
    public override suspend fun clearAll(): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM sms_blacklist_hit"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // A single step runs the DELETE; a statement with no result rows needs no loop.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * The subquery selects the ids of the newest limit rows by created_at and the outer DELETE
     * removes all others: with 10 rows and limit 3, 7 are deleted. A limit of 0 deletes all rows,
     * and a negative limit keeps all of them, since SQLite then applies no bound. When rows tie on
     * created_at at the cut-off, the query does not fix which of them are kept.
     */
    public override suspend fun trimToLimit(limit: Int): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM sms_blacklist_hit WHERE id NOT IN (SELECT id FROM sms_blacklist_hit ORDER BY created_at DESC LIMIT ?)"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, limit.toLong())
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Reports that this DAO needs no type converters; the list is empty because every field maps
     * to a plain SQLite integer or text value.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
