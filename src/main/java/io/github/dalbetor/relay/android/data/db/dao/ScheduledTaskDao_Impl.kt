/*
 * Maps rows of the scheduled_task table to ScheduledTaskEntity objects and back, using Room's
 * connection API over prepared SQLite statements. Whole-entity insert, update and delete go
 * through three statement adapters built once in init. Every write runs through performSuspending
 * as a writable transaction, and the one-shot reads run read-only without one. claimRunIfDue and
 * markRunSucceeded change single columns and return the number of rows they changed, so a caller
 * can tell whether the row matched. The two Flow queries watch the scheduled_task table and run
 * their SELECT again after it changes.
 */
package io.github.dalbetor.relay.android.data.db.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import io.github.dalbetor.relay.android.data.db.entity.ScheduledTaskEntity
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

class ScheduledTaskDao_Impl(
  private val `__db`: RoomDatabase,
) : ScheduledTaskDao {
  /**
   * Writes all eleven columns with INSERT OR REPLACE. It is built once in init and reused by every
   * insert call, which binds a fresh entity into it each time.
   */
  private val `__insertAdapterOfScheduledTaskEntity`: EntityInsertAdapter<ScheduledTaskEntity>

  /**
   * Deletes by primary key only. The other fields of the entity passed in have no effect on which
   * row is removed.
   */
  private val `__deleteAdapterOfScheduledTaskEntity`: EntityDeleteOrUpdateAdapter<ScheduledTaskEntity>

  /**
   * Rewrites every column of the row whose id equals the entity's id. It is used only by update.
   */
  private val `__updateAdapterOfScheduledTaskEntity`: EntityDeleteOrUpdateAdapter<ScheduledTaskEntity>

  /**
   * The three adapters are assigned here rather than at their declarations. Each only supplies its
   * SQL text and binding order, and the connection is supplied later by the performSuspending call
   * that uses it.
   */
  init {
    this.__insertAdapterOfScheduledTaskEntity = object :
        EntityInsertAdapter<ScheduledTaskEntity>() {
      // The first placeholder is wrapped in nullif(?, 0), so an entity whose id is 0 binds NULL
      // for the id column instead of 0. Under OR REPLACE, a nonzero id that already exists makes
      // SQLite delete the old row and insert this one in its place.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `scheduled_task` (`id`,`name`,`task_type`,`cron_expression`,`sim_slot`,`mobiles`,`content`,`status`,`last_run_time`,`next_run_time`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"

      // Bind positions 1 to 11 follow the column list of the query exactly, so adding or
      // reordering a column means changing both together. simSlot and status are Int fields and
      // are widened to Long because SQLite integers are bound as 64-bit values.
      protected override fun bind(statement: SQLiteStatement, entity: ScheduledTaskEntity) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.taskType)
        statement.bindText(4, entity.cronExpression)
        statement.bindLong(5, entity.simSlot.toLong())
        statement.bindText(6, entity.mobiles)
        statement.bindText(7, entity.content)
        statement.bindLong(8, entity.status.toLong())
        statement.bindLong(9, entity.lastRunTime)
        statement.bindLong(10, entity.nextRunTime)
        statement.bindLong(11, entity.createdAt)
      }
    }
    this.__deleteAdapterOfScheduledTaskEntity = object :
        EntityDeleteOrUpdateAdapter<ScheduledTaskEntity>() {
      // The single placeholder is bound to entity.id in the bind method below.
      protected override fun createQuery(): String =
          "DELETE FROM `scheduled_task` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ScheduledTaskEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    this.__updateAdapterOfScheduledTaskEntity = object :
        EntityDeleteOrUpdateAdapter<ScheduledTaskEntity>() {
      // OR ABORT makes a constraint violation roll back this statement and raise an error. The id
      // is written back to itself, so this statement never moves a row to a new key.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `scheduled_task` SET `id` = ?,`name` = ?,`task_type` = ?,`cron_expression` = ?,`sim_slot` = ?,`mobiles` = ?,`content` = ?,`status` = ?,`last_run_time` = ?,`next_run_time` = ?,`created_at` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ScheduledTaskEntity) {
        // Positions 1 to 11 fill the SET list in column order. Position 12, bound below, is the
        // WHERE key.
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.name)
        statement.bindText(3, entity.taskType)
        statement.bindText(4, entity.cronExpression)
        statement.bindLong(5, entity.simSlot.toLong())
        statement.bindText(6, entity.mobiles)
        statement.bindText(7, entity.content)
        statement.bindLong(8, entity.status.toLong())
        statement.bindLong(9, entity.lastRunTime)
        statement.bindLong(10, entity.nextRunTime)
        statement.bindLong(11, entity.createdAt)
        // The same id is bound a second time for the WHERE clause. An entity whose id matches no
        // row leaves the table unchanged and raises no error.
        statement.bindLong(12, entity.id)
      }
    }
  }

  /**
   * Returns the row id SQLite assigned to the inserted row. For an entity with id 0 this is the
   * newly generated key, and for a replaced row it is the id that was passed in.
   */
  public override suspend fun insert(task: ScheduledTaskEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    __insertAdapterOfScheduledTaskEntity.insertAndReturnId(_connection, task)
  }

  /**
   * The count of changed rows that handle produces is dropped here, so callers cannot tell a
   * missing row from a successful update.
   */
  public override suspend fun update(task: ScheduledTaskEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __updateAdapterOfScheduledTaskEntity.handle(_connection, task)
  }

  /**
   * Removes the row matching task.id. When no such row exists the call still returns normally.
   */
  public override suspend fun delete(task: ScheduledTaskEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfScheduledTaskEntity.handle(_connection, task)
  }

  /**
   * Sets only last_run_time and leaves next_run_time as it is. It returns 1 when a row with this
   * id exists and 0 otherwise. For example, markRunSucceeded(4, 1700) on an existing row 4 stores
   * 1700 and returns 1.
   */
  public override suspend fun markRunSucceeded(id: Long, runTime: Long): Int {
    val _sql: String = "UPDATE scheduled_task SET last_run_time = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, runTime)
        _argIndex = 2
        _stmt.bindLong(_argIndex, id)
        // step runs the UPDATE once. An UPDATE produces no result rows, so its return value is not
        // needed.
        _stmt.step()
        // Reads SQLite's change count for this connection. It is taken inside the same transaction
        // right after step, so it reflects only this UPDATE.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Claims a due run in one conditional UPDATE. The row must have status 1, a next_run_time above
   * 0 and at most dueBefore, and a last_run_time at most dedupeBefore. If all hold, next_run_time
   * is set to 0 and 1 is returned. Because the update zeroes next_run_time, a second call fails
   * the next_run_time > 0 test and returns 0 until something stores a positive next_run_time
   * again.
   */
  public override suspend fun claimRunIfDue(
    id: Long,
    dueBefore: Long,
    dedupeBefore: Long,
  ): Int {
    // Worked example: take next_run_time 1000 and last_run_time 500, with dueBefore 1200 and
    // dedupeBefore 900. Every test passes, so the call returns 1. With last_run_time 950 instead,
    // 950 <= 900 fails and the call returns 0. With next_run_time 1300, the due test fails and the
    // call also returns 0.
    val _sql: String =
        "UPDATE scheduled_task SET next_run_time = 0 WHERE id = ? AND status = 1 AND next_run_time > 0 AND next_run_time <= ? AND last_run_time <= ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        _argIndex = 2
        _stmt.bindLong(_argIndex, dueBefore)
        _argIndex = 3
        _stmt.bindLong(_argIndex, dedupeBefore)
        _stmt.step()
        // The result is the claim outcome, either 0 or 1, since the WHERE clause matches at most
        // the single row with this id.
        getTotalChangedRows(_connection)
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row with this id, or null when none exists. It runs read-only and outside a
   * transaction, which is what the true, false arguments select.
   */
  public override suspend fun getById(id: Long): ScheduledTaskEntity? {
    val _sql: String = "SELECT * FROM scheduled_task WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Columns are found by name because the query uses SELECT *. A column that is missing from
        // the result makes this throw before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "task_type")
        val _columnIndexOfCronExpression: Int = getColumnIndexOrThrow(_stmt, "cron_expression")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfMobiles: Int = getColumnIndexOrThrow(_stmt, "mobiles")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastRunTime: Int = getColumnIndexOrThrow(_stmt, "last_run_time")
        val _columnIndexOfNextRunTime: Int = getColumnIndexOrThrow(_stmt, "next_run_time")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: ScheduledTaskEntity?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTaskType: String
          _tmpTaskType = _stmt.getText(_columnIndexOfTaskType)
          val _tmpCronExpression: String
          _tmpCronExpression = _stmt.getText(_columnIndexOfCronExpression)
          val _tmpSimSlot: Int
          // The stored 64-bit value is narrowed to Int with toInt. A value outside the Int range
          // would wrap around instead of failing.
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpMobiles: String
          _tmpMobiles = _stmt.getText(_columnIndexOfMobiles)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpLastRunTime: Long
          _tmpLastRunTime = _stmt.getLong(_columnIndexOfLastRunTime)
          val _tmpNextRunTime: Long
          _tmpNextRunTime = _stmt.getLong(_columnIndexOfNextRunTime)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // Constructor arguments are passed by position in the same order as the table's columns.
          _result =
              ScheduledTaskEntity(_tmpId,_tmpName,_tmpTaskType,_tmpCronExpression,_tmpSimSlot,_tmpMobiles,_tmpContent,_tmpStatus,_tmpLastRunTime,_tmpNextRunTime,_tmpCreatedAt)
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
   * Returns every row in whatever order SQLite yields, with no ORDER BY. An empty table gives an
   * empty list rather than null.
   */
  public override suspend fun getAll(): List<ScheduledTaskEntity> {
    val _sql: String = "SELECT * FROM scheduled_task"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "task_type")
        val _columnIndexOfCronExpression: Int = getColumnIndexOrThrow(_stmt, "cron_expression")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfMobiles: Int = getColumnIndexOrThrow(_stmt, "mobiles")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastRunTime: Int = getColumnIndexOrThrow(_stmt, "last_run_time")
        val _columnIndexOfNextRunTime: Int = getColumnIndexOrThrow(_stmt, "next_run_time")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<ScheduledTaskEntity> = mutableListOf()
        // Each step moves to the next row, and the loop ends when step returns false. Each row
        // becomes its own entity appended in read order.
        while (_stmt.step()) {
          val _item: ScheduledTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTaskType: String
          _tmpTaskType = _stmt.getText(_columnIndexOfTaskType)
          val _tmpCronExpression: String
          _tmpCronExpression = _stmt.getText(_columnIndexOfCronExpression)
          val _tmpSimSlot: Int
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpMobiles: String
          _tmpMobiles = _stmt.getText(_columnIndexOfMobiles)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpLastRunTime: Long
          _tmpLastRunTime = _stmt.getLong(_columnIndexOfLastRunTime)
          val _tmpNextRunTime: Long
          _tmpNextRunTime = _stmt.getLong(_columnIndexOfNextRunTime)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              ScheduledTaskEntity(_tmpId,_tmpName,_tmpTaskType,_tmpCronExpression,_tmpSimSlot,_tmpMobiles,_tmpContent,_tmpStatus,_tmpLastRunTime,_tmpNextRunTime,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same mapping as getAll, but only rows whose status is 1. That is the same status test
   * claimRunIfDue requires before it will claim a row.
   */
  public override suspend fun getActiveTasks(): List<ScheduledTaskEntity> {
    val _sql: String = "SELECT * FROM scheduled_task WHERE status = 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "task_type")
        val _columnIndexOfCronExpression: Int = getColumnIndexOrThrow(_stmt, "cron_expression")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfMobiles: Int = getColumnIndexOrThrow(_stmt, "mobiles")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastRunTime: Int = getColumnIndexOrThrow(_stmt, "last_run_time")
        val _columnIndexOfNextRunTime: Int = getColumnIndexOrThrow(_stmt, "next_run_time")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<ScheduledTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ScheduledTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTaskType: String
          _tmpTaskType = _stmt.getText(_columnIndexOfTaskType)
          val _tmpCronExpression: String
          _tmpCronExpression = _stmt.getText(_columnIndexOfCronExpression)
          val _tmpSimSlot: Int
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpMobiles: String
          _tmpMobiles = _stmt.getText(_columnIndexOfMobiles)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpLastRunTime: Long
          _tmpLastRunTime = _stmt.getLong(_columnIndexOfLastRunTime)
          val _tmpNextRunTime: Long
          _tmpNextRunTime = _stmt.getLong(_columnIndexOfNextRunTime)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              ScheduledTaskEntity(_tmpId,_tmpName,_tmpTaskType,_tmpCronExpression,_tmpSimSlot,_tmpMobiles,_tmpContent,_tmpStatus,_tmpLastRunTime,_tmpNextRunTime,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by key without loading the entity first. A missing id changes nothing and returns
   * normally.
   */
  public override suspend fun deleteById(id: Long) {
    val _sql: String = "DELETE FROM scheduled_task WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // The change count is not read, so the caller cannot tell whether a row was removed.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the full table newest id first. For example, ids 3, 7 and 5 come out as 7, 5, 3.
   */
  public override fun getAllFlow(): Flow<List<ScheduledTaskEntity>> {
    val _sql: String = "SELECT * FROM scheduled_task ORDER BY id DESC"
    // createFlow registers the scheduled_task table for invalidation and runs this block again
    // after each write to it. A collector therefore sees a new list after every insert, update,
    // delete, claim or mark made through this database.
    return createFlow(__db, false, arrayOf("scheduled_task")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "task_type")
        val _columnIndexOfCronExpression: Int = getColumnIndexOrThrow(_stmt, "cron_expression")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfMobiles: Int = getColumnIndexOrThrow(_stmt, "mobiles")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastRunTime: Int = getColumnIndexOrThrow(_stmt, "last_run_time")
        val _columnIndexOfNextRunTime: Int = getColumnIndexOrThrow(_stmt, "next_run_time")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<ScheduledTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ScheduledTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTaskType: String
          _tmpTaskType = _stmt.getText(_columnIndexOfTaskType)
          val _tmpCronExpression: String
          _tmpCronExpression = _stmt.getText(_columnIndexOfCronExpression)
          val _tmpSimSlot: Int
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpMobiles: String
          _tmpMobiles = _stmt.getText(_columnIndexOfMobiles)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpLastRunTime: Long
          _tmpLastRunTime = _stmt.getLong(_columnIndexOfLastRunTime)
          val _tmpNextRunTime: Long
          _tmpNextRunTime = _stmt.getLong(_columnIndexOfNextRunTime)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              ScheduledTaskEntity(_tmpId,_tmpName,_tmpTaskType,_tmpCronExpression,_tmpSimSlot,_tmpMobiles,_tmpContent,_tmpStatus,_tmpLastRunTime,_tmpNextRunTime,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Live version of getActiveTasks, with the same status = 1 filter and no ordering.
   */
  public override fun getActiveTasksFlow(): Flow<List<ScheduledTaskEntity>> {
    val _sql: String = "SELECT * FROM scheduled_task WHERE status = 1"
    // It watches the whole table, so a write to any row, even one whose status is not 1, causes
    // the query to run again and a list to be emitted.
    return createFlow(__db, false, arrayOf("scheduled_task")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfTaskType: Int = getColumnIndexOrThrow(_stmt, "task_type")
        val _columnIndexOfCronExpression: Int = getColumnIndexOrThrow(_stmt, "cron_expression")
        val _columnIndexOfSimSlot: Int = getColumnIndexOrThrow(_stmt, "sim_slot")
        val _columnIndexOfMobiles: Int = getColumnIndexOrThrow(_stmt, "mobiles")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfLastRunTime: Int = getColumnIndexOrThrow(_stmt, "last_run_time")
        val _columnIndexOfNextRunTime: Int = getColumnIndexOrThrow(_stmt, "next_run_time")
        val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "created_at")
        val _result: MutableList<ScheduledTaskEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: ScheduledTaskEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpTaskType: String
          _tmpTaskType = _stmt.getText(_columnIndexOfTaskType)
          val _tmpCronExpression: String
          _tmpCronExpression = _stmt.getText(_columnIndexOfCronExpression)
          val _tmpSimSlot: Int
          _tmpSimSlot = _stmt.getLong(_columnIndexOfSimSlot).toInt()
          val _tmpMobiles: String
          _tmpMobiles = _stmt.getText(_columnIndexOfMobiles)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpLastRunTime: Long
          _tmpLastRunTime = _stmt.getLong(_columnIndexOfLastRunTime)
          val _tmpNextRunTime: Long
          _tmpNextRunTime = _stmt.getLong(_columnIndexOfNextRunTime)
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          _item =
              ScheduledTaskEntity(_tmpId,_tmpName,_tmpTaskType,_tmpCronExpression,_tmpSimSlot,_tmpMobiles,_tmpContent,_tmpStatus,_tmpLastRunTime,_tmpNextRunTime,_tmpCreatedAt)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Every column maps to a Long, Int or String, so no type converter classes are needed to read or
   * write the entity.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
