package io.github.dalbetor.relay.android.data.db

import io.github.dalbetor.relay.android.data.db.dao.AppInfoDao
import io.github.dalbetor.relay.android.data.db.dao.AppInfoDao_Impl
import io.github.dalbetor.relay.android.data.db.dao.AutoInputEventDao
import io.github.dalbetor.relay.android.data.db.dao.AutoInputEventDao_Impl
import io.github.dalbetor.relay.android.data.db.dao.ForwardFilterRuleDao
import io.github.dalbetor.relay.android.data.db.dao.ForwardFilterRuleDao_Impl
import io.github.dalbetor.relay.android.data.db.dao.NotifyRouteRuleDao
import io.github.dalbetor.relay.android.data.db.dao.NotifyRouteRuleDao_Impl
import io.github.dalbetor.relay.android.data.db.dao.RuleDao
import io.github.dalbetor.relay.android.data.db.dao.RuleDao_Impl
import io.github.dalbetor.relay.android.data.db.dao.ScheduledTaskDao
import io.github.dalbetor.relay.android.data.db.dao.ScheduledTaskDao_Impl
import io.github.dalbetor.relay.android.data.db.dao.SenderDao
import io.github.dalbetor.relay.android.data.db.dao.SenderDao_Impl
import io.github.dalbetor.relay.android.data.db.dao.SenderDispatchLogDao
import io.github.dalbetor.relay.android.data.db.dao.SenderDispatchLogDao_Impl
import io.github.dalbetor.relay.android.data.db.dao.SmsBlacklistHitDao
import io.github.dalbetor.relay.android.data.db.dao.SmsBlacklistHitDao_Impl
import io.github.dalbetor.relay.android.data.db.dao.SmsCodeRuleDao
import io.github.dalbetor.relay.android.data.db.dao.SmsCodeRuleDao_Impl
import io.github.dalbetor.relay.android.data.db.dao.SmsMsgDao
import io.github.dalbetor.relay.android.data.db.dao.SmsMsgDao_Impl

import kotlin.reflect.KClass

import unnamed.BitmapUtil
import unnamed.DatabaseHolder
import unnamed.DatabaseMigration
import unnamed.FtsTriggerUtil
import unnamed.RoomOpenDelegate
import unnamed.SQLiteConnection
import unnamed.SchemaValidationResult
import unnamed.TableColumn
import unnamed.TableForeignKey
import unnamed.TableIndex
import unnamed.TableSchema
import unnamed.TableSchemaReader

/**
 * Database with eleven tables at schema version 33. Every table appears in five places that must
 * agree: createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and
 * clearAllTables. A table added to only some of them is either never created, never dropped, never
 * validated, never cleared or never reported to observers.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO is built on first use and then reused. Kotlin's lazy in its default mode initialises
   * only once, even when two threads ask at the same time, so each getter below returns a single
   * instance per database object.
   */
  private val _smsCodeRuleDao: Lazy<SmsCodeRuleDao> = lazy {
    SmsCodeRuleDao_Impl(this)
  }

  private val _smsMsgDao: Lazy<SmsMsgDao> = lazy {
    SmsMsgDao_Impl(this)
  }

  private val _smsBlacklistHitDao: Lazy<SmsBlacklistHitDao> = lazy {
    SmsBlacklistHitDao_Impl(this)
  }

  private val _appInfoDao: Lazy<AppInfoDao> = lazy {
    AppInfoDao_Impl(this)
  }

  private val _autoInputEventDao: Lazy<AutoInputEventDao> = lazy {
    AutoInputEventDao_Impl(this)
  }

  private val _senderDispatchLogDao: Lazy<SenderDispatchLogDao> = lazy {
    SenderDispatchLogDao_Impl(this)
  }

  private val _notifyRouteRuleDao: Lazy<NotifyRouteRuleDao> = lazy {
    NotifyRouteRuleDao_Impl(this)
  }

  private val _forwardFilterRuleDao: Lazy<ForwardFilterRuleDao> = lazy {
    ForwardFilterRuleDao_Impl(this)
  }

  private val _ruleDao: Lazy<RuleDao> = lazy {
    RuleDao_Impl(this)
  }

  private val _senderDao: Lazy<SenderDao> = lazy {
    SenderDao_Impl(this)
  }

  private val _scheduledTaskDao: Lazy<ScheduledTaskDao> = lazy {
    ScheduledTaskDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // 33 is the schema version. The first hash string is the same value that createAllTables
    // writes into room_master_table, so both must change together whenever any table, column,
    // index or key below changes.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(33, "5133fbce32829e99525fa7eebb405702", "02f695f6aab99ae664476813c4aac85a") {
      // Every statement uses IF NOT EXISTS. On a database that already holds some of these tables,
      // only the missing tables and indexes are created, and existing rows and columns are left as
      // they are.
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is declared here without NOT NULL, as it is in sms_msg but not in the other tables.
        // onValidateSchema expects exactly this, so adding NOT NULL on only one side makes
        // validation fail.
        BitmapUtil.execSql("CREATE TABLE IF NOT EXISTS `sms_code_rule` (`company` TEXT, `code_keyword` TEXT NOT NULL, `code_regex` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)", connection)
        // company may be NULL, and SQLite treats NULLs as distinct in a unique index. Two rules
        // with a NULL company and the same keyword and regex therefore do not collide; only rows
        // with a non-null company are deduplicated on all three columns.
        BitmapUtil.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_sms_code_rule_company_code_keyword_code_regex` ON `sms_code_rule` (`company`, `code_keyword`, `code_regex`)", connection)
        BitmapUtil.execSql("CREATE TABLE IF NOT EXISTS `sms_msg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sender` TEXT, `body` TEXT, `date` INTEGER NOT NULL, `processed_time` INTEGER NOT NULL DEFAULT 0, `company` TEXT, `sms_code` TEXT, `package_name` TEXT, `notify_channel_id` TEXT NOT NULL DEFAULT '', `sim_slot` INTEGER NOT NULL DEFAULT -1, `sub_id` INTEGER NOT NULL DEFAULT 0, `contact_name` TEXT NOT NULL DEFAULT '', `phone_area` TEXT NOT NULL DEFAULT '', `forward_status` INTEGER NOT NULL, `forward_target` TEXT, `forward_message` TEXT, `forward_time` INTEGER NOT NULL, `msg_type` INTEGER NOT NULL DEFAULT 0, `call_type` INTEGER NOT NULL DEFAULT 0, `session_key` TEXT NOT NULL DEFAULT '')", connection)
        // A message stored twice with identical sender, body, date and msg_type violates this
        // index. sender and body are nullable, so rows where either is NULL never count as
        // duplicates of each other.
        BitmapUtil.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_sms_msg_sender_body_date_msg_type` ON `sms_msg` (`sender`, `body`, `date`, `msg_type`)", connection)
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_sms_msg_pkg_type_channel_date` ON `sms_msg` (`package_name`, `msg_type`, `notify_channel_id`, `date`)", connection)
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_sms_msg_type_session_key` ON `sms_msg` (`msg_type`, `session_key`)", connection)
        BitmapUtil.execSql("CREATE TABLE IF NOT EXISTS `sms_blacklist_hit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT NOT NULL, `source` TEXT NOT NULL, `sender` TEXT, `body` TEXT, `sms_date` INTEGER NOT NULL DEFAULT 0, `match_type` TEXT, `pattern` TEXT, `action_delete` INTEGER NOT NULL DEFAULT 0, `action_block` INTEGER NOT NULL DEFAULT 0, `block_reason` TEXT, `created_at` INTEGER NOT NULL DEFAULT 0)", connection)
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_sms_blacklist_hit_created_at` ON `sms_blacklist_hit` (`created_at`)", connection)
        // There is at most one hit per (event_id, source) pair. Both columns are NOT NULL, so
        // unlike the sms_msg index every row takes part in the check.
        BitmapUtil.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_sms_blacklist_hit_event_source` ON `sms_blacklist_hit` (`event_id`, `source`)", connection)
        // package_name is the NOT NULL primary key, so each package has at most one row and the
        // table has no numeric id.
        BitmapUtil.execSql("CREATE TABLE IF NOT EXISTS `app_info` (`package_name` TEXT NOT NULL, `label` TEXT, `blocked` INTEGER NOT NULL, `forwarding` INTEGER NOT NULL DEFAULT 0, `forwarding_configured` INTEGER NOT NULL DEFAULT 0, `notify_template` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`package_name`))", connection)
        BitmapUtil.execSql("CREATE TABLE IF NOT EXISTS `auto_input_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_id` INTEGER, `package_name` TEXT, `code_length` INTEGER NOT NULL, `attempt_at` INTEGER NOT NULL, `success` INTEGER, `fail_reason` TEXT)", connection)
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_auto_input_attempt_at` ON `auto_input_event` (`attempt_at`)", connection)
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_auto_input_record` ON `auto_input_event` (`record_id`)", connection)
        BitmapUtil.execSql("CREATE TABLE IF NOT EXISTS `sender_dispatch_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_id` INTEGER, `sender_id` INTEGER NOT NULL, `sender_type` INTEGER NOT NULL, `msg_type` INTEGER NOT NULL, `success` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)", connection)
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_sender_dispatch_type_time` ON `sender_dispatch_log` (`sender_type`, `created_at`)", connection)
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_sender_dispatch_sender_time` ON `sender_dispatch_log` (`sender_id`, `created_at`)", connection)
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_sender_dispatch_record` ON `sender_dispatch_log` (`record_id`)", connection)
        BitmapUtil.execSql("CREATE TABLE IF NOT EXISTS `notify_route_rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scope` INTEGER NOT NULL, `package_name` TEXT NOT NULL, `sender_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL DEFAULT 0)", connection)
        BitmapUtil.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_notify_route_rule_scope_package_sender` ON `notify_route_rule` (`scope`, `package_name`, `sender_id`)", connection)
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_notify_route_rule_package_scope` ON `notify_route_rule` (`package_name`, `scope`)", connection)
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_notify_route_rule_sender_scope` ON `notify_route_rule` (`sender_id`, `scope`)", connection)
        BitmapUtil.execSql("CREATE TABLE IF NOT EXISTS `forward_filter_rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msg_type` TEXT NOT NULL, `scope_type` TEXT NOT NULL, `scope_key` TEXT NOT NULL, `sender_id` INTEGER NOT NULL DEFAULT 0, `policy` TEXT NOT NULL, `match_mode` TEXT NOT NULL, `pattern` TEXT NOT NULL, `enabled` INTEGER NOT NULL DEFAULT 1, `update_time` INTEGER NOT NULL DEFAULT 0)", connection)
        BitmapUtil.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_forward_filter_rule_unique` ON `forward_filter_rule` (`msg_type`, `scope_type`, `scope_key`, `sender_id`, `policy`, `match_mode`, `pattern`)", connection)
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_forward_filter_rule_msg_scope_key` ON `forward_filter_rule` (`msg_type`, `scope_type`, `scope_key`)", connection)
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_forward_filter_rule_msg_scope_sender` ON `forward_filter_rule` (`msg_type`, `scope_type`, `sender_id`)", connection)
        BitmapUtil.execSql("CREATE TABLE IF NOT EXISTS `Sender` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL DEFAULT 1, `name` TEXT NOT NULL DEFAULT '', `json_setting` TEXT NOT NULL DEFAULT '', `status` INTEGER NOT NULL DEFAULT 1, `time` INTEGER NOT NULL, `receive_code` INTEGER NOT NULL DEFAULT 1, `receive_non_code` INTEGER NOT NULL DEFAULT 0, `receive_app_notify` INTEGER NOT NULL DEFAULT 1, `receive_call_notify` INTEGER NOT NULL DEFAULT 0, `active_schedule_json` TEXT NOT NULL DEFAULT '', `priority` INTEGER NOT NULL DEFAULT 0, `custom_template` TEXT NOT NULL DEFAULT '')", connection)
        // Because of this foreign key, deleting a Sender deletes its Rule rows, and changing a
        // Sender id rewrites Rule.sender_id. SQLite enforces this only on connections where onOpen
        // has turned foreign_keys on; with it on, every Rule.sender_id must name an existing
        // Sender.id. sender_list is plain text and is not covered by the key.
        BitmapUtil.execSql("CREATE TABLE IF NOT EXISTS `Rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL DEFAULT 'sms', `filed` TEXT NOT NULL DEFAULT 'transpond_all', `check` TEXT NOT NULL DEFAULT 'is', `value` TEXT NOT NULL DEFAULT '', `sender_id` INTEGER NOT NULL DEFAULT 0, `sms_template` TEXT NOT NULL DEFAULT '', `regex_replace` TEXT NOT NULL DEFAULT '', `sim_slot` TEXT NOT NULL DEFAULT 'ALL', `status` INTEGER NOT NULL DEFAULT 1, `time` INTEGER NOT NULL, `sender_list` TEXT NOT NULL DEFAULT '', `sender_logic` TEXT NOT NULL DEFAULT 'ALL', `silent_period_start` INTEGER NOT NULL DEFAULT 0, `silent_period_end` INTEGER NOT NULL DEFAULT 0, `silent_day_of_week` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', FOREIGN KEY(`sender_id`) REFERENCES `Sender`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )", connection)
        BitmapUtil.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_Rule_id` ON `Rule` (`id`)", connection)
        // Indexing the child column of the foreign key lets SQLite find the Rule rows to cascade
        // when a Sender is deleted or its id changes, instead of scanning the whole Rule table.
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_Rule_sender_id` ON `Rule` (`sender_id`)", connection)
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_Rule_sender_list` ON `Rule` (`sender_list`)", connection)
        BitmapUtil.execSql("CREATE TABLE IF NOT EXISTS `scheduled_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL DEFAULT '', `task_type` TEXT NOT NULL DEFAULT 'sms', `cron_expression` TEXT NOT NULL DEFAULT '', `sim_slot` INTEGER NOT NULL DEFAULT 0, `mobiles` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `status` INTEGER NOT NULL DEFAULT 1, `last_run_time` INTEGER NOT NULL DEFAULT 0, `next_run_time` INTEGER NOT NULL DEFAULT 0, `created_at` INTEGER NOT NULL)", connection)
        BitmapUtil.execSql("CREATE UNIQUE INDEX IF NOT EXISTS `index_scheduled_task_id` ON `scheduled_task` (`id`)", connection)
        BitmapUtil.execSql("CREATE INDEX IF NOT EXISTS `index_scheduled_task_status` ON `scheduled_task` (`status`)", connection)
        // room_master_table holds one row under a fixed id. INSERT OR REPLACE overwrites that row
        // instead of adding another, so after this runs the row carries the first hash passed to
        // the delegate above.
        BitmapUtil.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)", connection)
        BitmapUtil.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5133fbce32829e99525fa7eebb405702')", connection)
      }

      // Only the eleven entity tables are dropped. room_master_table is kept, and createAllTables
      // rewrites its row whenever it runs.
      public override fun dropAllTables(connection: SQLiteConnection) {
        BitmapUtil.execSql("DROP TABLE IF EXISTS `sms_code_rule`", connection)
        BitmapUtil.execSql("DROP TABLE IF EXISTS `sms_msg`", connection)
        BitmapUtil.execSql("DROP TABLE IF EXISTS `sms_blacklist_hit`", connection)
        BitmapUtil.execSql("DROP TABLE IF EXISTS `app_info`", connection)
        BitmapUtil.execSql("DROP TABLE IF EXISTS `auto_input_event`", connection)
        BitmapUtil.execSql("DROP TABLE IF EXISTS `sender_dispatch_log`", connection)
        BitmapUtil.execSql("DROP TABLE IF EXISTS `notify_route_rule`", connection)
        BitmapUtil.execSql("DROP TABLE IF EXISTS `forward_filter_rule`", connection)
        BitmapUtil.execSql("DROP TABLE IF EXISTS `Sender`", connection)
        BitmapUtil.execSql("DROP TABLE IF EXISTS `Rule`", connection)
        BitmapUtil.execSql("DROP TABLE IF EXISTS `scheduled_task`", connection)
      }

      // Nothing extra runs when the database is first created; every table comes from
      // createAllTables.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        BitmapUtil.execSql("PRAGMA foreign_keys = ON", connection)
        internalInitInvalidationTracker(connection)
      }

      // Sync triggers are dropped before any migration statement runs, so the migration steps work
      // on tables without those triggers attached.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        FtsTriggerUtil.dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Checks each table against its expected shape, in the same order as createAllTables. At the
      // first mismatch it stops and returns false with both the expected and found schema in the
      // message, so later tables are not checked. It returns true only when all eleven match.
      public override fun onValidateSchema(connection: SQLiteConnection): SchemaValidationResult {
        val _columnsSmsCodeRule: MutableMap<String, TableColumn> = mutableMapOf()
        // The arguments are the column name, the primary key position (1 for the key column, 0
        // otherwise), a value that is 1 for every column here, the declared type, whether the
        // column is NOT NULL, and the default as SQL text, or null when none is declared.
        _columnsSmsCodeRule.put("company", TableColumn("company", 0, 1, "TEXT", false, null))
        _columnsSmsCodeRule.put("code_keyword", TableColumn("code_keyword", 0, 1, "TEXT", true, null))
        _columnsSmsCodeRule.put("code_regex", TableColumn("code_regex", 0, 1, "TEXT", true, null))
        _columnsSmsCodeRule.put("id", TableColumn("id", 1, 1, "INTEGER", false, null))
        val _foreignKeysSmsCodeRule: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesSmsCodeRule: MutableSet<TableIndex> = mutableSetOf()
        // Index columns are listed in the same order as in the CREATE INDEX statement, each with
        // ASC. If the order changes in one place but not the other, this table no longer matches.
        _indicesSmsCodeRule.add(TableIndex(true, "index_sms_code_rule_company_code_keyword_code_regex", listOf("company", "code_keyword", "code_regex"), listOf("ASC", "ASC", "ASC")))
        val _infoSmsCodeRule: TableSchema = TableSchema("sms_code_rule", _columnsSmsCodeRule, _foreignKeysSmsCodeRule, _indicesSmsCodeRule)
        val _existingSmsCodeRule: TableSchema = TableSchemaReader.read("sms_code_rule", connection)
        if (!_infoSmsCodeRule.equals(_existingSmsCodeRule)) {
          return SchemaValidationResult(false, """
              |sms_code_rule(io.github.dalbetor.smscode.db.entity.SmsCodeRule).
              | Expected:
              |""".trimMargin() + _infoSmsCodeRule + """
              |
              | Found:
              |""".trimMargin() + _existingSmsCodeRule)
        }
        val _columnsSmsMsg: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsSmsMsg.put("id", TableColumn("id", 1, 1, "INTEGER", false, null))
        _columnsSmsMsg.put("sender", TableColumn("sender", 0, 1, "TEXT", false, null))
        _columnsSmsMsg.put("body", TableColumn("body", 0, 1, "TEXT", false, null))
        _columnsSmsMsg.put("date", TableColumn("date", 0, 1, "INTEGER", true, null))
        // Defaults are compared as the SQL text of the CREATE TABLE statement. DEFAULT 0 is "0",
        // DEFAULT '' is "''" including its quotes, and DEFAULT -1 is "-1".
        _columnsSmsMsg.put("processed_time", TableColumn("processed_time", 0, 1, "INTEGER", true, "0"))
        _columnsSmsMsg.put("company", TableColumn("company", 0, 1, "TEXT", false, null))
        _columnsSmsMsg.put("sms_code", TableColumn("sms_code", 0, 1, "TEXT", false, null))
        _columnsSmsMsg.put("package_name", TableColumn("package_name", 0, 1, "TEXT", false, null))
        _columnsSmsMsg.put("notify_channel_id", TableColumn("notify_channel_id", 0, 1, "TEXT", true, "''"))
        _columnsSmsMsg.put("sim_slot", TableColumn("sim_slot", 0, 1, "INTEGER", true, "-1"))
        _columnsSmsMsg.put("sub_id", TableColumn("sub_id", 0, 1, "INTEGER", true, "0"))
        _columnsSmsMsg.put("contact_name", TableColumn("contact_name", 0, 1, "TEXT", true, "''"))
        _columnsSmsMsg.put("phone_area", TableColumn("phone_area", 0, 1, "TEXT", true, "''"))
        _columnsSmsMsg.put("forward_status", TableColumn("forward_status", 0, 1, "INTEGER", true, null))
        _columnsSmsMsg.put("forward_target", TableColumn("forward_target", 0, 1, "TEXT", false, null))
        _columnsSmsMsg.put("forward_message", TableColumn("forward_message", 0, 1, "TEXT", false, null))
        _columnsSmsMsg.put("forward_time", TableColumn("forward_time", 0, 1, "INTEGER", true, null))
        _columnsSmsMsg.put("msg_type", TableColumn("msg_type", 0, 1, "INTEGER", true, "0"))
        _columnsSmsMsg.put("call_type", TableColumn("call_type", 0, 1, "INTEGER", true, "0"))
        _columnsSmsMsg.put("session_key", TableColumn("session_key", 0, 1, "TEXT", true, "''"))
        val _foreignKeysSmsMsg: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesSmsMsg: MutableSet<TableIndex> = mutableSetOf()
        _indicesSmsMsg.add(TableIndex(true, "index_sms_msg_sender_body_date_msg_type", listOf("sender", "body", "date", "msg_type"), listOf("ASC", "ASC", "ASC", "ASC")))
        _indicesSmsMsg.add(TableIndex(false, "index_sms_msg_pkg_type_channel_date", listOf("package_name", "msg_type", "notify_channel_id", "date"), listOf("ASC", "ASC", "ASC", "ASC")))
        _indicesSmsMsg.add(TableIndex(false, "index_sms_msg_type_session_key", listOf("msg_type", "session_key"), listOf("ASC", "ASC")))
        val _infoSmsMsg: TableSchema = TableSchema("sms_msg", _columnsSmsMsg, _foreignKeysSmsMsg, _indicesSmsMsg)
        val _existingSmsMsg: TableSchema = TableSchemaReader.read("sms_msg", connection)
        if (!_infoSmsMsg.equals(_existingSmsMsg)) {
          return SchemaValidationResult(false, """
              |sms_msg(io.github.dalbetor.smscode.db.entity.SmsMsg).
              | Expected:
              |""".trimMargin() + _infoSmsMsg + """
              |
              | Found:
              |""".trimMargin() + _existingSmsMsg)
        }
        val _columnsSmsBlacklistHit: MutableMap<String, TableColumn> = mutableMapOf()
        // From this table on, id is NOT NULL in both the CREATE statement and the expected column,
        // unlike in sms_code_rule and sms_msg.
        _columnsSmsBlacklistHit.put("id", TableColumn("id", 1, 1, "INTEGER", true, null))
        _columnsSmsBlacklistHit.put("event_id", TableColumn("event_id", 0, 1, "TEXT", true, null))
        _columnsSmsBlacklistHit.put("source", TableColumn("source", 0, 1, "TEXT", true, null))
        _columnsSmsBlacklistHit.put("sender", TableColumn("sender", 0, 1, "TEXT", false, null))
        _columnsSmsBlacklistHit.put("body", TableColumn("body", 0, 1, "TEXT", false, null))
        _columnsSmsBlacklistHit.put("sms_date", TableColumn("sms_date", 0, 1, "INTEGER", true, "0"))
        _columnsSmsBlacklistHit.put("match_type", TableColumn("match_type", 0, 1, "TEXT", false, null))
        _columnsSmsBlacklistHit.put("pattern", TableColumn("pattern", 0, 1, "TEXT", false, null))
        _columnsSmsBlacklistHit.put("action_delete", TableColumn("action_delete", 0, 1, "INTEGER", true, "0"))
        _columnsSmsBlacklistHit.put("action_block", TableColumn("action_block", 0, 1, "INTEGER", true, "0"))
        _columnsSmsBlacklistHit.put("block_reason", TableColumn("block_reason", 0, 1, "TEXT", false, null))
        _columnsSmsBlacklistHit.put("created_at", TableColumn("created_at", 0, 1, "INTEGER", true, "0"))
        val _foreignKeysSmsBlacklistHit: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesSmsBlacklistHit: MutableSet<TableIndex> = mutableSetOf()
        _indicesSmsBlacklistHit.add(TableIndex(false, "index_sms_blacklist_hit_created_at", listOf("created_at"), listOf("ASC")))
        _indicesSmsBlacklistHit.add(TableIndex(true, "index_sms_blacklist_hit_event_source", listOf("event_id", "source"), listOf("ASC", "ASC")))
        val _infoSmsBlacklistHit: TableSchema = TableSchema("sms_blacklist_hit", _columnsSmsBlacklistHit, _foreignKeysSmsBlacklistHit, _indicesSmsBlacklistHit)
        val _existingSmsBlacklistHit: TableSchema = TableSchemaReader.read("sms_blacklist_hit", connection)
        if (!_infoSmsBlacklistHit.equals(_existingSmsBlacklistHit)) {
          return SchemaValidationResult(false, """
              |sms_blacklist_hit(io.github.dalbetor.relay.android.data.db.entity.SmsBlacklistHit).
              | Expected:
              |""".trimMargin() + _infoSmsBlacklistHit + """
              |
              | Found:
              |""".trimMargin() + _existingSmsBlacklistHit)
        }
        val _columnsAppInfo: MutableMap<String, TableColumn> = mutableMapOf()
        // The primary key here is a TEXT column, so position 1 belongs to package_name and no id
        // column is expected.
        _columnsAppInfo.put("package_name", TableColumn("package_name", 1, 1, "TEXT", true, null))
        _columnsAppInfo.put("label", TableColumn("label", 0, 1, "TEXT", false, null))
        _columnsAppInfo.put("blocked", TableColumn("blocked", 0, 1, "INTEGER", true, null))
        _columnsAppInfo.put("forwarding", TableColumn("forwarding", 0, 1, "INTEGER", true, "0"))
        _columnsAppInfo.put("forwarding_configured", TableColumn("forwarding_configured", 0, 1, "INTEGER", true, "0"))
        _columnsAppInfo.put("notify_template", TableColumn("notify_template", 0, 1, "TEXT", true, "''"))
        val _foreignKeysAppInfo: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesAppInfo: MutableSet<TableIndex> = mutableSetOf()
        val _infoAppInfo: TableSchema = TableSchema("app_info", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo)
        val _existingAppInfo: TableSchema = TableSchemaReader.read("app_info", connection)
        if (!_infoAppInfo.equals(_existingAppInfo)) {
          return SchemaValidationResult(false, """
              |app_info(io.github.dalbetor.smscode.db.entity.AppInfo).
              | Expected:
              |""".trimMargin() + _infoAppInfo + """
              |
              | Found:
              |""".trimMargin() + _existingAppInfo)
        }
        val _columnsAutoInputEvent: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsAutoInputEvent.put("id", TableColumn("id", 1, 1, "INTEGER", true, null))
        _columnsAutoInputEvent.put("record_id", TableColumn("record_id", 0, 1, "INTEGER", false, null))
        _columnsAutoInputEvent.put("package_name", TableColumn("package_name", 0, 1, "TEXT", false, null))
        _columnsAutoInputEvent.put("code_length", TableColumn("code_length", 0, 1, "INTEGER", true, null))
        _columnsAutoInputEvent.put("attempt_at", TableColumn("attempt_at", 0, 1, "INTEGER", true, null))
        _columnsAutoInputEvent.put("success", TableColumn("success", 0, 1, "INTEGER", false, null))
        _columnsAutoInputEvent.put("fail_reason", TableColumn("fail_reason", 0, 1, "TEXT", false, null))
        val _foreignKeysAutoInputEvent: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesAutoInputEvent: MutableSet<TableIndex> = mutableSetOf()
        _indicesAutoInputEvent.add(TableIndex(false, "index_auto_input_attempt_at", listOf("attempt_at"), listOf("ASC")))
        _indicesAutoInputEvent.add(TableIndex(false, "index_auto_input_record", listOf("record_id"), listOf("ASC")))
        val _infoAutoInputEvent: TableSchema = TableSchema("auto_input_event", _columnsAutoInputEvent, _foreignKeysAutoInputEvent, _indicesAutoInputEvent)
        val _existingAutoInputEvent: TableSchema = TableSchemaReader.read("auto_input_event", connection)
        if (!_infoAutoInputEvent.equals(_existingAutoInputEvent)) {
          return SchemaValidationResult(false, """
              |auto_input_event(io.github.dalbetor.smscode.db.entity.AutoInputEvent).
              | Expected:
              |""".trimMargin() + _infoAutoInputEvent + """
              |
              | Found:
              |""".trimMargin() + _existingAutoInputEvent)
        }
        val _columnsSenderDispatchLog: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsSenderDispatchLog.put("id", TableColumn("id", 1, 1, "INTEGER", true, null))
        _columnsSenderDispatchLog.put("record_id", TableColumn("record_id", 0, 1, "INTEGER", false, null))
        _columnsSenderDispatchLog.put("sender_id", TableColumn("sender_id", 0, 1, "INTEGER", true, null))
        _columnsSenderDispatchLog.put("sender_type", TableColumn("sender_type", 0, 1, "INTEGER", true, null))
        _columnsSenderDispatchLog.put("msg_type", TableColumn("msg_type", 0, 1, "INTEGER", true, null))
        _columnsSenderDispatchLog.put("success", TableColumn("success", 0, 1, "INTEGER", true, null))
        _columnsSenderDispatchLog.put("created_at", TableColumn("created_at", 0, 1, "INTEGER", true, null))
        val _foreignKeysSenderDispatchLog: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesSenderDispatchLog: MutableSet<TableIndex> = mutableSetOf()
        _indicesSenderDispatchLog.add(TableIndex(false, "index_sender_dispatch_type_time", listOf("sender_type", "created_at"), listOf("ASC", "ASC")))
        _indicesSenderDispatchLog.add(TableIndex(false, "index_sender_dispatch_sender_time", listOf("sender_id", "created_at"), listOf("ASC", "ASC")))
        _indicesSenderDispatchLog.add(TableIndex(false, "index_sender_dispatch_record", listOf("record_id"), listOf("ASC")))
        val _infoSenderDispatchLog: TableSchema = TableSchema("sender_dispatch_log", _columnsSenderDispatchLog, _foreignKeysSenderDispatchLog, _indicesSenderDispatchLog)
        val _existingSenderDispatchLog: TableSchema = TableSchemaReader.read("sender_dispatch_log", connection)
        if (!_infoSenderDispatchLog.equals(_existingSenderDispatchLog)) {
          return SchemaValidationResult(false, """
              |sender_dispatch_log(io.github.dalbetor.relay.android.data.db.entity.SenderDispatchLog).
              | Expected:
              |""".trimMargin() + _infoSenderDispatchLog + """
              |
              | Found:
              |""".trimMargin() + _existingSenderDispatchLog)
        }
        val _columnsNotifyRouteRule: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsNotifyRouteRule.put("id", TableColumn("id", 1, 1, "INTEGER", true, null))
        _columnsNotifyRouteRule.put("scope", TableColumn("scope", 0, 1, "INTEGER", true, null))
        _columnsNotifyRouteRule.put("package_name", TableColumn("package_name", 0, 1, "TEXT", true, null))
        _columnsNotifyRouteRule.put("sender_id", TableColumn("sender_id", 0, 1, "INTEGER", true, null))
        _columnsNotifyRouteRule.put("update_time", TableColumn("update_time", 0, 1, "INTEGER", true, "0"))
        val _foreignKeysNotifyRouteRule: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesNotifyRouteRule: MutableSet<TableIndex> = mutableSetOf()
        _indicesNotifyRouteRule.add(TableIndex(true, "index_notify_route_rule_scope_package_sender", listOf("scope", "package_name", "sender_id"), listOf("ASC", "ASC", "ASC")))
        _indicesNotifyRouteRule.add(TableIndex(false, "index_notify_route_rule_package_scope", listOf("package_name", "scope"), listOf("ASC", "ASC")))
        _indicesNotifyRouteRule.add(TableIndex(false, "index_notify_route_rule_sender_scope", listOf("sender_id", "scope"), listOf("ASC", "ASC")))
        val _infoNotifyRouteRule: TableSchema = TableSchema("notify_route_rule", _columnsNotifyRouteRule, _foreignKeysNotifyRouteRule, _indicesNotifyRouteRule)
        val _existingNotifyRouteRule: TableSchema = TableSchemaReader.read("notify_route_rule", connection)
        if (!_infoNotifyRouteRule.equals(_existingNotifyRouteRule)) {
          return SchemaValidationResult(false, """
              |notify_route_rule(io.github.dalbetor.smscode.db.entity.NotifyRouteRule).
              | Expected:
              |""".trimMargin() + _infoNotifyRouteRule + """
              |
              | Found:
              |""".trimMargin() + _existingNotifyRouteRule)
        }
        val _columnsForwardFilterRule: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsForwardFilterRule.put("id", TableColumn("id", 1, 1, "INTEGER", true, null))
        _columnsForwardFilterRule.put("msg_type", TableColumn("msg_type", 0, 1, "TEXT", true, null))
        _columnsForwardFilterRule.put("scope_type", TableColumn("scope_type", 0, 1, "TEXT", true, null))
        _columnsForwardFilterRule.put("scope_key", TableColumn("scope_key", 0, 1, "TEXT", true, null))
        _columnsForwardFilterRule.put("sender_id", TableColumn("sender_id", 0, 1, "INTEGER", true, "0"))
        _columnsForwardFilterRule.put("policy", TableColumn("policy", 0, 1, "TEXT", true, null))
        _columnsForwardFilterRule.put("match_mode", TableColumn("match_mode", 0, 1, "TEXT", true, null))
        _columnsForwardFilterRule.put("pattern", TableColumn("pattern", 0, 1, "TEXT", true, null))
        _columnsForwardFilterRule.put("enabled", TableColumn("enabled", 0, 1, "INTEGER", true, "1"))
        _columnsForwardFilterRule.put("update_time", TableColumn("update_time", 0, 1, "INTEGER", true, "0"))
        val _foreignKeysForwardFilterRule: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesForwardFilterRule: MutableSet<TableIndex> = mutableSetOf()
        _indicesForwardFilterRule.add(TableIndex(true, "index_forward_filter_rule_unique", listOf("msg_type", "scope_type", "scope_key", "sender_id", "policy", "match_mode", "pattern"), listOf("ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC")))
        _indicesForwardFilterRule.add(TableIndex(false, "index_forward_filter_rule_msg_scope_key", listOf("msg_type", "scope_type", "scope_key"), listOf("ASC", "ASC", "ASC")))
        _indicesForwardFilterRule.add(TableIndex(false, "index_forward_filter_rule_msg_scope_sender", listOf("msg_type", "scope_type", "sender_id"), listOf("ASC", "ASC", "ASC")))
        val _infoForwardFilterRule: TableSchema = TableSchema("forward_filter_rule", _columnsForwardFilterRule, _foreignKeysForwardFilterRule, _indicesForwardFilterRule)
        val _existingForwardFilterRule: TableSchema = TableSchemaReader.read("forward_filter_rule", connection)
        if (!_infoForwardFilterRule.equals(_existingForwardFilterRule)) {
          return SchemaValidationResult(false, """
              |forward_filter_rule(io.github.dalbetor.smscode.db.entity.ForwardFilterRule).
              | Expected:
              |""".trimMargin() + _infoForwardFilterRule + """
              |
              | Found:
              |""".trimMargin() + _existingForwardFilterRule)
        }
        val _columnsSender: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsSender.put("id", TableColumn("id", 1, 1, "INTEGER", true, null))
        _columnsSender.put("type", TableColumn("type", 0, 1, "INTEGER", true, "1"))
        _columnsSender.put("name", TableColumn("name", 0, 1, "TEXT", true, "''"))
        _columnsSender.put("json_setting", TableColumn("json_setting", 0, 1, "TEXT", true, "''"))
        _columnsSender.put("status", TableColumn("status", 0, 1, "INTEGER", true, "1"))
        _columnsSender.put("time", TableColumn("time", 0, 1, "INTEGER", true, null))
        _columnsSender.put("receive_code", TableColumn("receive_code", 0, 1, "INTEGER", true, "1"))
        _columnsSender.put("receive_non_code", TableColumn("receive_non_code", 0, 1, "INTEGER", true, "0"))
        _columnsSender.put("receive_app_notify", TableColumn("receive_app_notify", 0, 1, "INTEGER", true, "1"))
        _columnsSender.put("receive_call_notify", TableColumn("receive_call_notify", 0, 1, "INTEGER", true, "0"))
        _columnsSender.put("active_schedule_json", TableColumn("active_schedule_json", 0, 1, "TEXT", true, "''"))
        _columnsSender.put("priority", TableColumn("priority", 0, 1, "INTEGER", true, "0"))
        _columnsSender.put("custom_template", TableColumn("custom_template", 0, 1, "TEXT", true, "''"))
        val _foreignKeysSender: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesSender: MutableSet<TableIndex> = mutableSetOf()
        val _infoSender: TableSchema = TableSchema("Sender", _columnsSender, _foreignKeysSender, _indicesSender)
        val _existingSender: TableSchema = TableSchemaReader.read("Sender", connection)
        if (!_infoSender.equals(_existingSender)) {
          return SchemaValidationResult(false, """
              |Sender(io.github.dalbetor.smscode.db.entity.Sender).
              | Expected:
              |""".trimMargin() + _infoSender + """
              |
              | Found:
              |""".trimMargin() + _existingSender)
        }
        val _columnsRule: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsRule.put("id", TableColumn("id", 1, 1, "INTEGER", true, null))
        _columnsRule.put("type", TableColumn("type", 0, 1, "TEXT", true, "'sms'"))
        _columnsRule.put("filed", TableColumn("filed", 0, 1, "TEXT", true, "'transpond_all'"))
        _columnsRule.put("check", TableColumn("check", 0, 1, "TEXT", true, "'is'"))
        _columnsRule.put("value", TableColumn("value", 0, 1, "TEXT", true, "''"))
        _columnsRule.put("sender_id", TableColumn("sender_id", 0, 1, "INTEGER", true, "0"))
        _columnsRule.put("sms_template", TableColumn("sms_template", 0, 1, "TEXT", true, "''"))
        _columnsRule.put("regex_replace", TableColumn("regex_replace", 0, 1, "TEXT", true, "''"))
        _columnsRule.put("sim_slot", TableColumn("sim_slot", 0, 1, "TEXT", true, "'ALL'"))
        _columnsRule.put("status", TableColumn("status", 0, 1, "INTEGER", true, "1"))
        _columnsRule.put("time", TableColumn("time", 0, 1, "INTEGER", true, null))
        _columnsRule.put("sender_list", TableColumn("sender_list", 0, 1, "TEXT", true, "''"))
        _columnsRule.put("sender_logic", TableColumn("sender_logic", 0, 1, "TEXT", true, "'ALL'"))
        _columnsRule.put("silent_period_start", TableColumn("silent_period_start", 0, 1, "INTEGER", true, "0"))
        _columnsRule.put("silent_period_end", TableColumn("silent_period_end", 0, 1, "INTEGER", true, "0"))
        _columnsRule.put("silent_day_of_week", TableColumn("silent_day_of_week", 0, 1, "TEXT", true, "''"))
        _columnsRule.put("title", TableColumn("title", 0, 1, "TEXT", true, "''"))
        val _foreignKeysRule: MutableSet<TableForeignKey> = mutableSetOf()
        // The arguments are the referenced table, its two CASCADE actions, the child columns and
        // the parent columns. They must match FOREIGN KEY(sender_id) REFERENCES Sender(id) ON
        // UPDATE CASCADE ON DELETE CASCADE in createAllTables.
        _foreignKeysRule.add(TableForeignKey("Sender", "CASCADE", "CASCADE", listOf("sender_id"), listOf("id")))
        val _indicesRule: MutableSet<TableIndex> = mutableSetOf()
        // Rule and scheduled_task each carry a unique index on id in addition to the primary key.
        // It is part of the expected schema, so dropping it from createAllTables alone makes
        // validation fail.
        _indicesRule.add(TableIndex(true, "index_Rule_id", listOf("id"), listOf("ASC")))
        _indicesRule.add(TableIndex(false, "index_Rule_sender_id", listOf("sender_id"), listOf("ASC")))
        _indicesRule.add(TableIndex(false, "index_Rule_sender_list", listOf("sender_list"), listOf("ASC")))
        val _infoRule: TableSchema = TableSchema("Rule", _columnsRule, _foreignKeysRule, _indicesRule)
        val _existingRule: TableSchema = TableSchemaReader.read("Rule", connection)
        if (!_infoRule.equals(_existingRule)) {
          return SchemaValidationResult(false, """
              |Rule(io.github.dalbetor.smscode.db.entity.Rule).
              | Expected:
              |""".trimMargin() + _infoRule + """
              |
              | Found:
              |""".trimMargin() + _existingRule)
        }
        val _columnsScheduledTask: MutableMap<String, TableColumn> = mutableMapOf()
        _columnsScheduledTask.put("id", TableColumn("id", 1, 1, "INTEGER", true, null))
        _columnsScheduledTask.put("name", TableColumn("name", 0, 1, "TEXT", true, "''"))
        _columnsScheduledTask.put("task_type", TableColumn("task_type", 0, 1, "TEXT", true, "'sms'"))
        _columnsScheduledTask.put("cron_expression", TableColumn("cron_expression", 0, 1, "TEXT", true, "''"))
        _columnsScheduledTask.put("sim_slot", TableColumn("sim_slot", 0, 1, "INTEGER", true, "0"))
        _columnsScheduledTask.put("mobiles", TableColumn("mobiles", 0, 1, "TEXT", true, "''"))
        _columnsScheduledTask.put("content", TableColumn("content", 0, 1, "TEXT", true, "''"))
        _columnsScheduledTask.put("status", TableColumn("status", 0, 1, "INTEGER", true, "1"))
        _columnsScheduledTask.put("last_run_time", TableColumn("last_run_time", 0, 1, "INTEGER", true, "0"))
        _columnsScheduledTask.put("next_run_time", TableColumn("next_run_time", 0, 1, "INTEGER", true, "0"))
        _columnsScheduledTask.put("created_at", TableColumn("created_at", 0, 1, "INTEGER", true, null))
        val _foreignKeysScheduledTask: MutableSet<TableForeignKey> = mutableSetOf()
        val _indicesScheduledTask: MutableSet<TableIndex> = mutableSetOf()
        _indicesScheduledTask.add(TableIndex(true, "index_scheduled_task_id", listOf("id"), listOf("ASC")))
        _indicesScheduledTask.add(TableIndex(false, "index_scheduled_task_status", listOf("status"), listOf("ASC")))
        val _infoScheduledTask: TableSchema = TableSchema("scheduled_task", _columnsScheduledTask, _foreignKeysScheduledTask, _indicesScheduledTask)
        val _existingScheduledTask: TableSchema = TableSchemaReader.read("scheduled_task", connection)
        if (!_infoScheduledTask.equals(_existingScheduledTask)) {
          return SchemaValidationResult(false, """
              |scheduled_task(io.github.dalbetor.relay.android.data.db.entity.ScheduledTaskEntity).
              | Expected:
              |""".trimMargin() + _infoScheduledTask + """
              |
              | Found:
              |""".trimMargin() + _existingScheduledTask)
        }
        // Reached only when all eleven tables matched.
        return SchemaValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Lists every table that observers can be notified about. Both maps are empty: the schema
   * declares no shadow-table mapping and no views.
   */
  public override fun createInvalidationTracker(): DatabaseHolder {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return DatabaseHolder(this, _shadowTablesMap, _viewTables, "sms_code_rule", "sms_msg", "sms_blacklist_hit", "app_info", "auto_input_event", "sender_dispatch_log", "notify_route_rule", "forward_filter_rule", "Sender", "Rule", "scheduled_task")
  }

  /**
   * Deletes the rows of the same eleven tables listed above; the two lists must stay in step. With
   * foreign keys enforced, deleting Sender rows also removes the Rule rows that refer to them.
   */
  public override fun clearAllTables() {
    performClear(true, "sms_code_rule", "sms_msg", "sms_blacklist_hit", "app_info", "auto_input_event", "sender_dispatch_log", "notify_route_rule", "forward_filter_rule", "Sender", "Rule", "scheduled_task")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation reports. Every DAO has an
   * entry, so a new DAO needs one here too.
   */
  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SmsCodeRuleDao::class, SmsCodeRuleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SmsMsgDao::class, SmsMsgDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SmsBlacklistHitDao::class, SmsBlacklistHitDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AppInfoDao::class, AppInfoDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AutoInputEventDao::class, AutoInputEventDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SenderDispatchLogDao::class, SenderDispatchLogDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(NotifyRouteRuleDao::class, NotifyRouteRuleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ForwardFilterRuleDao::class, ForwardFilterRuleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(RuleDao::class, RuleDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(SenderDao::class, SenderDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ScheduledTaskDao::class, ScheduledTaskDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, and createAutoMigrations returns an empty list, so this
   * class supplies no migration steps between versions.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<Any>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<Any>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<Any>, Any>): List<DatabaseMigration> {
    val _autoMigrations: MutableList<DatabaseMigration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Returns the lazily built instance; repeated calls give the same object.
   */
  public override fun smsCodeRuleDao(): SmsCodeRuleDao = _smsCodeRuleDao.value

  public override fun smsMsgDao(): SmsMsgDao = _smsMsgDao.value

  public override fun smsBlacklistHitDao(): SmsBlacklistHitDao = _smsBlacklistHitDao.value

  public override fun appInfoDao(): AppInfoDao = _appInfoDao.value

  public override fun autoInputEventDao(): AutoInputEventDao = _autoInputEventDao.value

  public override fun senderDispatchLogDao(): SenderDispatchLogDao = _senderDispatchLogDao.value

  public override fun notifyRouteRuleDao(): NotifyRouteRuleDao = _notifyRouteRuleDao.value

  public override fun forwardFilterRuleDao(): ForwardFilterRuleDao = _forwardFilterRuleDao.value

  public override fun ruleDao(): RuleDao = _ruleDao.value

  public override fun senderDao(): SenderDao = _senderDao.value

  public override fun scheduledTaskDao(): ScheduledTaskDao = _scheduledTaskDao.value
}
