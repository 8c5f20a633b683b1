/*
 * Declares the concrete Room database: it holds one lazily built DAO per entity and supplies the
 * delegate Room uses to create, open, migrate and check the SQLite schema. On a fresh database
 * Room runs createAllTables, which builds eleven tables with their indexes and stores the schema's
 * identity hash in room_master_table. On every open, onOpen turns on foreign-key enforcement and
 * starts the invalidation tracker. onValidateSchema compares each table on disk against the layout
 * it expects and stops at the first mismatch. The table list passed to the invalidation tracker
 * and to clearAllTables repeats the tables created in createAllTables, so adding or renaming a
 * table means updating createAllTables, dropAllTables, onValidateSchema and both lists together.
 */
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

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

/**
 * Extends AppDatabase and fills in its abstract DAO accessors plus the hooks RoomDatabase needs:
 * the open delegate, the invalidation tracker, table clearing, type-converter needs and
 * auto-migrations. Every DAO receives this instance, so each DAO runs its queries through the same
 * database and connection pool. The eleven tables named below must stay the same across
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each DAO field uses Kotlin's lazy, whose default mode is synchronized. The DAO is therefore
   * built only on its first accessor call, and only once per database even when several threads
   * race. Later calls return that same instance. Every DAO below follows this same pattern and
   * takes this database as its constructor argument.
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

  /**
   * RuleDao works on the Rule table. That is the only table with a foreign key, which points to
   * Sender, so writes made through it depend on the Sender rows that already exist.
   */
  private val _ruleDao: Lazy<RuleDao> = lazy {
    RuleDao_Impl(this)
  }

  private val _senderDao: Lazy<SenderDao> = lazy {
    SenderDao_Impl(this)
  }

  private val _scheduledTaskDao: Lazy<ScheduledTaskDao> = lazy {
    ScheduledTaskDao_Impl(this)
  }

  /**
   * Room asks for this delegate when the database is opened. The delegate decides how to build a
   * new schema, what runs on each open and around migrations, and how to check that the tables on
   * disk match the entities.
   */
  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Per Room's RoomOpenDelegate constructor, the arguments are the schema version (33), the
    // identity hash written into room_master_table at the end of createAllTables, and a legacy
    // hash. Room compares the stored hash with the expected one to tell whether the schema on disk
    // is the one this code expects.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(33, "5133fbce32829e99525fa7eebb405702", "02d407408ec95b0fe699f77e09131b93") {
      // Runs only when the database file has no schema yet, or after dropAllTables on a
      // destructive rebuild. Every statement uses IF NOT EXISTS, so running it again over tables
      // that already exist leaves them unchanged.
      public override fun createAllTables(connection: SQLiteConnection) {
        // company may be NULL, and SQLite treats NULLs as distinct in a unique index. Two rows
        // with a NULL company and the same keyword and regex can therefore both be inserted. Rows
        // with company "A" and the same pair would collide.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sms_code_rule` (`company` TEXT, `code_keyword` TEXT NOT NULL, `code_regex` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sms_code_rule_company_code_keyword_code_regex` ON `sms_code_rule` (`company`, `code_keyword`, `code_regex`)")
        // This id is declared without NOT NULL, unlike most tables below, and onValidateSchema
        // expects the same. Several NOT NULL columns have SQL defaults, so an INSERT that leaves
        // them out still succeeds. For example, sim_slot becomes -1 and notify_channel_id becomes
        // ''.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sms_msg` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `sender` TEXT, `body` TEXT, `date` INTEGER NOT NULL, `processed_time` INTEGER NOT NULL DEFAULT 0, `company` TEXT, `sms_code` TEXT, `package_name` TEXT, `notify_channel_id` TEXT NOT NULL DEFAULT '', `sim_slot` INTEGER NOT NULL DEFAULT -1, `sub_id` INTEGER NOT NULL DEFAULT 0, `contact_name` TEXT NOT NULL DEFAULT '', `phone_area` TEXT NOT NULL DEFAULT '', `forward_status` INTEGER NOT NULL, `forward_target` TEXT, `forward_message` TEXT, `forward_time` INTEGER NOT NULL, `msg_type` INTEGER NOT NULL DEFAULT 0, `call_type` INTEGER NOT NULL DEFAULT 0, `session_key` TEXT NOT NULL DEFAULT '')")
        // Blocks a second row with the same sender, body, date and msg_type. Because sender and
        // body may be NULL, two rows with a NULL sender and the same other values do not collide.
        // What a DAO does on a conflict depends on the DAO's own insert strategy.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sms_msg_sender_body_date_msg_type` ON `sms_msg` (`sender`, `body`, `date`, `msg_type`)")
        // Serves lookups that filter on package_name, then msg_type, then notify_channel_id, with
        // date last, so results for one package and channel can be read in date order. A query
        // that skips package_name cannot use the index's leading column.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sms_msg_pkg_type_channel_date` ON `sms_msg` (`package_name`, `msg_type`, `notify_channel_id`, `date`)")
        // Supports lookups by msg_type plus session_key; session_key defaults to '', so rows
        // without a session all share that key.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sms_msg_type_session_key` ON `sms_msg` (`msg_type`, `session_key`)")
        // created_at and sms_date default to 0, so rows inserted without them sort as the oldest
        // in the created_at index.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sms_blacklist_hit` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `event_id` TEXT NOT NULL, `source` TEXT NOT NULL, `sender` TEXT, `body` TEXT, `sms_date` INTEGER NOT NULL DEFAULT 0, `match_type` TEXT, `pattern` TEXT, `action_delete` INTEGER NOT NULL DEFAULT 0, `action_block` INTEGER NOT NULL DEFAULT 0, `block_reason` TEXT, `created_at` INTEGER NOT NULL DEFAULT 0)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sms_blacklist_hit_created_at` ON `sms_blacklist_hit` (`created_at`)")
        // event_id and source are both NOT NULL, so unlike the sms_msg key, this pair really is
        // unique. Recording the same event from the same source twice hits this constraint.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sms_blacklist_hit_event_source` ON `sms_blacklist_hit` (`event_id`, `source`)")
        // Keyed by package_name alone, with no integer id, so there is at most one row per
        // package. forwarding and forwarding_configured default to 0, while blocked has no default
        // and must always be supplied.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `app_info` (`package_name` TEXT NOT NULL, `label` TEXT, `blocked` INTEGER NOT NULL, `forwarding` INTEGER NOT NULL DEFAULT 0, `forwarding_configured` INTEGER NOT NULL DEFAULT 0, `notify_template` TEXT NOT NULL DEFAULT '', PRIMARY KEY(`package_name`))")
        // record_id and success are nullable. An attempt can be stored with no linked record, and
        // with success left NULL when it has no recorded outcome.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `auto_input_event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_id` INTEGER, `package_name` TEXT, `code_length` INTEGER NOT NULL, `attempt_at` INTEGER NOT NULL, `success` INTEGER, `fail_reason` TEXT)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_auto_input_attempt_at` ON `auto_input_event` (`attempt_at`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_auto_input_record` ON `auto_input_event` (`record_id`)")
        // Every column except record_id is NOT NULL with no default, so each insert must supply
        // sender_id, sender_type, msg_type, success and created_at.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sender_dispatch_log` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `record_id` INTEGER, `sender_id` INTEGER NOT NULL, `sender_type` INTEGER NOT NULL, `msg_type` INTEGER NOT NULL, `success` INTEGER NOT NULL, `created_at` INTEGER NOT NULL)")
        // The two composite indexes put created_at after the filter column. Time-range queries for
        // one sender_type or one sender_id can then use the index for both the filter and the
        // range.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sender_dispatch_type_time` ON `sender_dispatch_log` (`sender_type`, `created_at`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sender_dispatch_sender_time` ON `sender_dispatch_log` (`sender_id`, `created_at`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_sender_dispatch_record` ON `sender_dispatch_log` (`record_id`)")
        // scope, package_name and sender_id have no defaults; only update_time falls back to 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `notify_route_rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `scope` INTEGER NOT NULL, `package_name` TEXT NOT NULL, `sender_id` INTEGER NOT NULL, `update_time` INTEGER NOT NULL DEFAULT 0)")
        // At most one route exists per (scope, package_name, sender_id). For example, inserting
        // scope 1, package "p", sender 7 twice conflicts on the second insert.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_notify_route_rule_scope_package_sender` ON `notify_route_rule` (`scope`, `package_name`, `sender_id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notify_route_rule_package_scope` ON `notify_route_rule` (`package_name`, `scope`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notify_route_rule_sender_scope` ON `notify_route_rule` (`sender_id`, `scope`)")
        // enabled defaults to 1, so a rule inserted without that column is active. sender_id
        // defaults to 0.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `forward_filter_rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `msg_type` TEXT NOT NULL, `scope_type` TEXT NOT NULL, `scope_key` TEXT NOT NULL, `sender_id` INTEGER NOT NULL DEFAULT 0, `policy` TEXT NOT NULL, `match_mode` TEXT NOT NULL, `pattern` TEXT NOT NULL, `enabled` INTEGER NOT NULL DEFAULT 1, `update_time` INTEGER NOT NULL DEFAULT 0)")
        // The unique key spans seven columns, all NOT NULL, so two rules conflict only when every
        // one of those fields is equal. A rule that differs only in pattern is a separate row.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_forward_filter_rule_unique` ON `forward_filter_rule` (`msg_type`, `scope_type`, `scope_key`, `sender_id`, `policy`, `match_mode`, `pattern`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_forward_filter_rule_msg_scope_key` ON `forward_filter_rule` (`msg_type`, `scope_type`, `scope_key`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_forward_filter_rule_msg_scope_sender` ON `forward_filter_rule` (`msg_type`, `scope_type`, `sender_id`)")
        // Most columns have defaults: type 1, status 1, receive_code 1, receive_app_notify 1, and
        // the two other receive flags 0. time has no default and must be supplied.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Sender` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` INTEGER NOT NULL DEFAULT 1, `name` TEXT NOT NULL DEFAULT '', `json_setting` TEXT NOT NULL DEFAULT '', `status` INTEGER NOT NULL DEFAULT 1, `time` INTEGER NOT NULL, `receive_code` INTEGER NOT NULL DEFAULT 1, `receive_non_code` INTEGER NOT NULL DEFAULT 0, `receive_app_notify` INTEGER NOT NULL DEFAULT 1, `receive_call_notify` INTEGER NOT NULL DEFAULT 0, `active_schedule_json` TEXT NOT NULL DEFAULT '', `priority` INTEGER NOT NULL DEFAULT 0, `custom_template` TEXT NOT NULL DEFAULT '')")
        // Deleting a Sender also deletes every Rule whose sender_id points to it, and changing a
        // Sender's id rewrites those Rule rows. While foreign keys are enforced (see onOpen), each
        // Rule's sender_id must match an existing Sender id. The Sender row must therefore exist
        // before its Rule is inserted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `Rule` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL DEFAULT 'sms', `filed` TEXT NOT NULL DEFAULT 'transpond_all', `check` TEXT NOT NULL DEFAULT 'is', `value` TEXT NOT NULL DEFAULT '', `sender_id` INTEGER NOT NULL DEFAULT 0, `sms_template` TEXT NOT NULL DEFAULT '', `regex_replace` TEXT NOT NULL DEFAULT '', `sim_slot` TEXT NOT NULL DEFAULT 'ALL', `status` INTEGER NOT NULL DEFAULT 1, `time` INTEGER NOT NULL, `sender_list` TEXT NOT NULL DEFAULT '', `sender_logic` TEXT NOT NULL DEFAULT 'ALL', `silent_period_start` INTEGER NOT NULL DEFAULT 0, `silent_period_end` INTEGER NOT NULL DEFAULT 0, `silent_day_of_week` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL DEFAULT '', FOREIGN KEY(`sender_id`) REFERENCES `Sender`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_Rule_id` ON `Rule` (`id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Rule_sender_id` ON `Rule` (`sender_id`)")
        // Indexes the text column sender_list as a whole value. It helps equality or prefix
        // matches on the full string, not searches for one entry inside it.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Rule_sender_list` ON `Rule` (`sender_list`)")
        // status is indexed below, and next_run_time and last_run_time default to 0. created_at
        // has no default and must be supplied on insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `scheduled_task` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT NOT NULL DEFAULT '', `task_type` TEXT NOT NULL DEFAULT 'sms', `cron_expression` TEXT NOT NULL DEFAULT '', `sim_slot` INTEGER NOT NULL DEFAULT 0, `mobiles` TEXT NOT NULL DEFAULT '', `content` TEXT NOT NULL DEFAULT '', `status` INTEGER NOT NULL DEFAULT 1, `last_run_time` INTEGER NOT NULL DEFAULT 0, `next_run_time` INTEGER NOT NULL DEFAULT 0, `created_at` INTEGER NOT NULL)")
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_scheduled_task_id` ON `scheduled_task` (`id`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_scheduled_task_status` ON `scheduled_task` (`status`)")
        // Room's own bookkeeping table, created alongside the entity tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps exactly one row, and that row holds the identity
        // hash given to the delegate above. Room later reads this hash back to check whether the
        // schema on disk matches.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5133fbce32829e99525fa7eebb405702')")
      }

      // Drops only the eleven entity tables; SQLite removes each table's indexes with it.
      // room_master_table is left in place. Room calls this before createAllTables when it
      // rebuilds the schema destructively, so every stored row is lost.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `sms_code_rule`")
        connection.execSQL("DROP TABLE IF EXISTS `sms_msg`")
        connection.execSQL("DROP TABLE IF EXISTS `sms_blacklist_hit`")
        connection.execSQL("DROP TABLE IF EXISTS `app_info`")
        connection.execSQL("DROP TABLE IF EXISTS `auto_input_event`")
        connection.execSQL("DROP TABLE IF EXISTS `sender_dispatch_log`")
        connection.execSQL("DROP TABLE IF EXISTS `notify_route_rule`")
        connection.execSQL("DROP TABLE IF EXISTS `forward_filter_rule`")
        connection.execSQL("DROP TABLE IF EXISTS `Sender`")
        connection.execSQL("DROP TABLE IF EXISTS `Rule`")
        connection.execSQL("DROP TABLE IF EXISTS `scheduled_task`")
      }

      // Nothing extra runs after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Sets up the table observers on this connection, so writes to the listed tables can
        // notify observers of those tables.
        internalInitInvalidationTracker(connection)
      }

      // Before migrations run, Room removes its FTS sync triggers. None of the tables created
      // above is an FTS table.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No work is needed after migrations finish.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // For each table in turn, builds the expected TableInfo from the entity layout, reads the
      // actual one from the connection, and compares them. It returns a failed result with a
      // message for the first table that differs, so later tables are not checked in that pass. A
      // success result is returned only when all eleven tables match.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsSmsCodeRule: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are the column name, the declared type, whether the column is NOT NULL,
        // the primary key position (1 for the key column, 0 otherwise), the default as SQL text,
        // or null when none is declared, and 1 (TableInfo.CREATED_FROM_ENTITY) for every column.
        _columnsSmsCodeRule.put("company", TableInfo.Column("company", "TEXT", false, 0, null, 1))
        // code_keyword and code_regex are NOT NULL in the CREATE statement, so notNull is true
        // here. company is nullable, which matches its false above.
        _columnsSmsCodeRule.put("code_keyword", TableInfo.Column("code_keyword", "TEXT", true, 0, null, 1))
        _columnsSmsCodeRule.put("code_regex", TableInfo.Column("code_regex", "TEXT", true, 0, null, 1))
        // The id is the primary key (position 1), yet notNull is false because the CREATE
        // statement omits NOT NULL for it. If that column definition changed, this entry would
        // have to change with it.
        _columnsSmsCodeRule.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
        val _foreignKeysSmsCodeRule: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSmsCodeRule: MutableSet<TableInfo.Index> = mutableSetOf()
        // The Index arguments are the index name, whether it is unique, its columns in order, and
        // one sort order per column. These must match the CREATE UNIQUE INDEX for this table
        // exactly, or validation fails.
        _indicesSmsCodeRule.add(TableInfo.Index("index_sms_code_rule_company_code_keyword_code_regex", true, listOf("company", "code_keyword", "code_regex"), listOf("ASC", "ASC", "ASC")))
        val _infoSmsCodeRule: TableInfo = TableInfo("sms_code_rule", _columnsSmsCodeRule, _foreignKeysSmsCodeRule, _indicesSmsCodeRule)
        // Reads the table's current columns, foreign keys and indexes from the open connection.
        val _existingSmsCodeRule: TableInfo = TableInfo.read(connection, "sms_code_rule")
        // Any difference Room's TableInfo comparison finds ends validation here. Examples are a
        // missing column, a changed type or nullability, a different primary-key position, or a
        // different index set.
        if (!_infoSmsCodeRule.equals(_existingSmsCodeRule)) {
          // The message names the table and its entity class, then prints the expected layout
          // followed by the one found, so the mismatch can be seen by comparing the two.
          return RoomOpenDelegate.ValidationResult(false, """
              |sms_code_rule(io.github.dalbetor.smscode.db.entity.SmsCodeRule).
              | Expected:
              |""".trimMargin() + _infoSmsCodeRule + """
              |
              | Found:
              |""".trimMargin() + _existingSmsCodeRule)
        }
        // Expected layout for sms_msg. Each default string must be the SQL text from the CREATE
        // statement. processed_time expects "0", sim_slot expects "-1", and text columns expect
        // "''".
        val _columnsSmsMsg: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSmsMsg.put("id", TableInfo.Column("id", "INTEGER", false, 1, null, 1))
        _columnsSmsMsg.put("sender", TableInfo.Column("sender", "TEXT", false, 0, null, 1))
        _columnsSmsMsg.put("body", TableInfo.Column("body", "TEXT", false, 0, null, 1))
        _columnsSmsMsg.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, 1))
        _columnsSmsMsg.put("processed_time", TableInfo.Column("processed_time", "INTEGER", true, 0, "0", 1))
        _columnsSmsMsg.put("company", TableInfo.Column("company", "TEXT", false, 0, null, 1))
        _columnsSmsMsg.put("sms_code", TableInfo.Column("sms_code", "TEXT", false, 0, null, 1))
        _columnsSmsMsg.put("package_name", TableInfo.Column("package_name", "TEXT", false, 0, null, 1))
        _columnsSmsMsg.put("notify_channel_id", TableInfo.Column("notify_channel_id", "TEXT", true, 0, "''", 1))
        // The default must be "-1" to match DEFAULT -1 in the CREATE statement. A migration that
        // adds sim_slot with any other default would fail validation.
        _columnsSmsMsg.put("sim_slot", TableInfo.Column("sim_slot", "INTEGER", true, 0, "-1", 1))
        _columnsSmsMsg.put("sub_id", TableInfo.Column("sub_id", "INTEGER", true, 0, "0", 1))
        _columnsSmsMsg.put("contact_name", TableInfo.Column("contact_name", "TEXT", true, 0, "''", 1))
        _columnsSmsMsg.put("phone_area", TableInfo.Column("phone_area", "TEXT", true, 0, "''", 1))
        _columnsSmsMsg.put("forward_status", TableInfo.Column("forward_status", "INTEGER", true, 0, null, 1))
        _columnsSmsMsg.put("forward_target", TableInfo.Column("forward_target", "TEXT", false, 0, null, 1))
        _columnsSmsMsg.put("forward_message", TableInfo.Column("forward_message", "TEXT", false, 0, null, 1))
        _columnsSmsMsg.put("forward_time", TableInfo.Column("forward_time", "INTEGER", true, 0, null, 1))
        _columnsSmsMsg.put("msg_type", TableInfo.Column("msg_type", "INTEGER", true, 0, "0", 1))
        _columnsSmsMsg.put("call_type", TableInfo.Column("call_type", "INTEGER", true, 0, "0", 1))
        _columnsSmsMsg.put("session_key", TableInfo.Column("session_key", "TEXT", true, 0, "''", 1))
        val _foreignKeysSmsMsg: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSmsMsg: MutableSet<TableInfo.Index> = mutableSetOf()
        // The three index entries mirror the three CREATE INDEX statements for sms_msg. Only the
        // first is unique.
        _indicesSmsMsg.add(TableInfo.Index("index_sms_msg_sender_body_date_msg_type", true, listOf("sender", "body", "date", "msg_type"), listOf("ASC", "ASC", "ASC", "ASC")))
        _indicesSmsMsg.add(TableInfo.Index("index_sms_msg_pkg_type_channel_date", false, listOf("package_name", "msg_type", "notify_channel_id", "date"), listOf("ASC", "ASC", "ASC", "ASC")))
        _indicesSmsMsg.add(TableInfo.Index("index_sms_msg_type_session_key", false, listOf("msg_type", "session_key"), listOf("ASC", "ASC")))
        val _infoSmsMsg: TableInfo = TableInfo("sms_msg", _columnsSmsMsg, _foreignKeysSmsMsg, _indicesSmsMsg)
        val _existingSmsMsg: TableInfo = TableInfo.read(connection, "sms_msg")
        if (!_infoSmsMsg.equals(_existingSmsMsg)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sms_msg(io.github.dalbetor.smscode.db.entity.SmsMsg).
              | Expected:
              |""".trimMargin() + _infoSmsMsg + """
              |
              | Found:
              |""".trimMargin() + _existingSmsMsg)
        }
        // Unlike sms_msg and sms_code_rule, this id is declared AUTOINCREMENT NOT NULL, so notNull
        // is true here.
        val _columnsSmsBlacklistHit: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSmsBlacklistHit.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSmsBlacklistHit.put("event_id", TableInfo.Column("event_id", "TEXT", true, 0, null, 1))
        _columnsSmsBlacklistHit.put("source", TableInfo.Column("source", "TEXT", true, 0, null, 1))
        _columnsSmsBlacklistHit.put("sender", TableInfo.Column("sender", "TEXT", false, 0, null, 1))
        _columnsSmsBlacklistHit.put("body", TableInfo.Column("body", "TEXT", false, 0, null, 1))
        _columnsSmsBlacklistHit.put("sms_date", TableInfo.Column("sms_date", "INTEGER", true, 0, "0", 1))
        _columnsSmsBlacklistHit.put("match_type", TableInfo.Column("match_type", "TEXT", false, 0, null, 1))
        _columnsSmsBlacklistHit.put("pattern", TableInfo.Column("pattern", "TEXT", false, 0, null, 1))
        _columnsSmsBlacklistHit.put("action_delete", TableInfo.Column("action_delete", "INTEGER", true, 0, "0", 1))
        _columnsSmsBlacklistHit.put("action_block", TableInfo.Column("action_block", "INTEGER", true, 0, "0", 1))
        _columnsSmsBlacklistHit.put("block_reason", TableInfo.Column("block_reason", "TEXT", false, 0, null, 1))
        _columnsSmsBlacklistHit.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, "0", 1))
        val _foreignKeysSmsBlacklistHit: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSmsBlacklistHit: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesSmsBlacklistHit.add(TableInfo.Index("index_sms_blacklist_hit_created_at", false, listOf("created_at"), listOf("ASC")))
        // Unique on (event_id, source), matching the CREATE UNIQUE INDEX for this table.
        _indicesSmsBlacklistHit.add(TableInfo.Index("index_sms_blacklist_hit_event_source", true, listOf("event_id", "source"), listOf("ASC", "ASC")))
        val _infoSmsBlacklistHit: TableInfo = TableInfo("sms_blacklist_hit", _columnsSmsBlacklistHit, _foreignKeysSmsBlacklistHit, _indicesSmsBlacklistHit)
        val _existingSmsBlacklistHit: TableInfo = TableInfo.read(connection, "sms_blacklist_hit")
        if (!_infoSmsBlacklistHit.equals(_existingSmsBlacklistHit)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sms_blacklist_hit(io.github.dalbetor.relay.android.data.db.entity.SmsBlacklistHit).
              | Expected:
              |""".trimMargin() + _infoSmsBlacklistHit + """
              |
              | Found:
              |""".trimMargin() + _existingSmsBlacklistHit)
        }
        // package_name is both NOT NULL and the primary key at position 1, since app_info has no
        // integer id.
        val _columnsAppInfo: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAppInfo.put("package_name", TableInfo.Column("package_name", "TEXT", true, 1, null, 1))
        _columnsAppInfo.put("label", TableInfo.Column("label", "TEXT", false, 0, null, 1))
        // blocked is NOT NULL with no default, so the expected default is null while the other
        // flags expect "0".
        _columnsAppInfo.put("blocked", TableInfo.Column("blocked", "INTEGER", true, 0, null, 1))
        _columnsAppInfo.put("forwarding", TableInfo.Column("forwarding", "INTEGER", true, 0, "0", 1))
        _columnsAppInfo.put("forwarding_configured", TableInfo.Column("forwarding_configured", "INTEGER", true, 0, "0", 1))
        _columnsAppInfo.put("notify_template", TableInfo.Column("notify_template", "TEXT", true, 0, "''", 1))
        val _foreignKeysAppInfo: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAppInfo: MutableSet<TableInfo.Index> = mutableSetOf()
        // The foreign-key set and index set are empty because app_info declares neither.
        val _infoAppInfo: TableInfo = TableInfo("app_info", _columnsAppInfo, _foreignKeysAppInfo, _indicesAppInfo)
        val _existingAppInfo: TableInfo = TableInfo.read(connection, "app_info")
        if (!_infoAppInfo.equals(_existingAppInfo)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |app_info(io.github.dalbetor.smscode.db.entity.AppInfo).
              | Expected:
              |""".trimMargin() + _infoAppInfo + """
              |
              | Found:
              |""".trimMargin() + _existingAppInfo)
        }
        // Expected layout for auto_input_event. record_id, package_name, success and fail_reason
        // are nullable, matching the CREATE statement.
        val _columnsAutoInputEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAutoInputEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsAutoInputEvent.put("record_id", TableInfo.Column("record_id", "INTEGER", false, 0, null, 1))
        _columnsAutoInputEvent.put("package_name", TableInfo.Column("package_name", "TEXT", false, 0, null, 1))
        _columnsAutoInputEvent.put("code_length", TableInfo.Column("code_length", "INTEGER", true, 0, null, 1))
        _columnsAutoInputEvent.put("attempt_at", TableInfo.Column("attempt_at", "INTEGER", true, 0, null, 1))
        _columnsAutoInputEvent.put("success", TableInfo.Column("success", "INTEGER", false, 0, null, 1))
        _columnsAutoInputEvent.put("fail_reason", TableInfo.Column("fail_reason", "TEXT", false, 0, null, 1))
        val _foreignKeysAutoInputEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAutoInputEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        // The two index names must match the CREATE INDEX statements for auto_input_event exactly;
        // only the names and columns tell them apart.
        _indicesAutoInputEvent.add(TableInfo.Index("index_auto_input_attempt_at", false, listOf("attempt_at"), listOf("ASC")))
        _indicesAutoInputEvent.add(TableInfo.Index("index_auto_input_record", false, listOf("record_id"), listOf("ASC")))
        val _infoAutoInputEvent: TableInfo = TableInfo("auto_input_event", _columnsAutoInputEvent, _foreignKeysAutoInputEvent, _indicesAutoInputEvent)
        val _existingAutoInputEvent: TableInfo = TableInfo.read(connection, "auto_input_event")
        if (!_infoAutoInputEvent.equals(_existingAutoInputEvent)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |auto_input_event(io.github.dalbetor.smscode.db.entity.AutoInputEvent).
              | Expected:
              |""".trimMargin() + _infoAutoInputEvent + """
              |
              | Found:
              |""".trimMargin() + _existingAutoInputEvent)
        }
        // Expected layout for sender_dispatch_log. Every column except record_id is NOT NULL with
        // no default.
        val _columnsSenderDispatchLog: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSenderDispatchLog.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSenderDispatchLog.put("record_id", TableInfo.Column("record_id", "INTEGER", false, 0, null, 1))
        _columnsSenderDispatchLog.put("sender_id", TableInfo.Column("sender_id", "INTEGER", true, 0, null, 1))
        _columnsSenderDispatchLog.put("sender_type", TableInfo.Column("sender_type", "INTEGER", true, 0, null, 1))
        _columnsSenderDispatchLog.put("msg_type", TableInfo.Column("msg_type", "INTEGER", true, 0, null, 1))
        _columnsSenderDispatchLog.put("success", TableInfo.Column("success", "INTEGER", true, 0, null, 1))
        _columnsSenderDispatchLog.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysSenderDispatchLog: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSenderDispatchLog: MutableSet<TableInfo.Index> = mutableSetOf()
        // Three non-unique indexes, one per CREATE INDEX statement for sender_dispatch_log.
        _indicesSenderDispatchLog.add(TableInfo.Index("index_sender_dispatch_type_time", false, listOf("sender_type", "created_at"), listOf("ASC", "ASC")))
        _indicesSenderDispatchLog.add(TableInfo.Index("index_sender_dispatch_sender_time", false, listOf("sender_id", "created_at"), listOf("ASC", "ASC")))
        _indicesSenderDispatchLog.add(TableInfo.Index("index_sender_dispatch_record", false, listOf("record_id"), listOf("ASC")))
        val _infoSenderDispatchLog: TableInfo = TableInfo("sender_dispatch_log", _columnsSenderDispatchLog, _foreignKeysSenderDispatchLog, _indicesSenderDispatchLog)
        val _existingSenderDispatchLog: TableInfo = TableInfo.read(connection, "sender_dispatch_log")
        if (!_infoSenderDispatchLog.equals(_existingSenderDispatchLog)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |sender_dispatch_log(io.github.dalbetor.relay.android.data.db.entity.SenderDispatchLog).
              | Expected:
              |""".trimMargin() + _infoSenderDispatchLog + """
              |
              | Found:
              |""".trimMargin() + _existingSenderDispatchLog)
        }
        // Expected layout for notify_route_rule. Only update_time carries a default, "0".
        val _columnsNotifyRouteRule: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsNotifyRouteRule.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsNotifyRouteRule.put("scope", TableInfo.Column("scope", "INTEGER", true, 0, null, 1))
        _columnsNotifyRouteRule.put("package_name", TableInfo.Column("package_name", "TEXT", true, 0, null, 1))
        _columnsNotifyRouteRule.put("sender_id", TableInfo.Column("sender_id", "INTEGER", true, 0, null, 1))
        _columnsNotifyRouteRule.put("update_time", TableInfo.Column("update_time", "INTEGER", true, 0, "0", 1))
        val _foreignKeysNotifyRouteRule: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesNotifyRouteRule: MutableSet<TableInfo.Index> = mutableSetOf()
        // The unique triple index comes first, followed by two lookup indexes that lead with
        // package_name and with sender_id.
        _indicesNotifyRouteRule.add(TableInfo.Index("index_notify_route_rule_scope_package_sender", true, listOf("scope", "package_name", "sender_id"), listOf("ASC", "ASC", "ASC")))
        _indicesNotifyRouteRule.add(TableInfo.Index("index_notify_route_rule_package_scope", false, listOf("package_name", "scope"), listOf("ASC", "ASC")))
        _indicesNotifyRouteRule.add(TableInfo.Index("index_notify_route_rule_sender_scope", false, listOf("sender_id", "scope"), listOf("ASC", "ASC")))
        val _infoNotifyRouteRule: TableInfo = TableInfo("notify_route_rule", _columnsNotifyRouteRule, _foreignKeysNotifyRouteRule, _indicesNotifyRouteRule)
        val _existingNotifyRouteRule: TableInfo = TableInfo.read(connection, "notify_route_rule")
        if (!_infoNotifyRouteRule.equals(_existingNotifyRouteRule)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |notify_route_rule(io.github.dalbetor.smscode.db.entity.NotifyRouteRule).
              | Expected:
              |""".trimMargin() + _infoNotifyRouteRule + """
              |
              | Found:
              |""".trimMargin() + _existingNotifyRouteRule)
        }
        // Expected layout for forward_filter_rule. sender_id expects default "0" and enabled
        // expects "1", matching the CREATE statement.
        val _columnsForwardFilterRule: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsForwardFilterRule.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsForwardFilterRule.put("msg_type", TableInfo.Column("msg_type", "TEXT", true, 0, null, 1))
        _columnsForwardFilterRule.put("scope_type", TableInfo.Column("scope_type", "TEXT", true, 0, null, 1))
        _columnsForwardFilterRule.put("scope_key", TableInfo.Column("scope_key", "TEXT", true, 0, null, 1))
        _columnsForwardFilterRule.put("sender_id", TableInfo.Column("sender_id", "INTEGER", true, 0, "0", 1))
        _columnsForwardFilterRule.put("policy", TableInfo.Column("policy", "TEXT", true, 0, null, 1))
        _columnsForwardFilterRule.put("match_mode", TableInfo.Column("match_mode", "TEXT", true, 0, null, 1))
        _columnsForwardFilterRule.put("pattern", TableInfo.Column("pattern", "TEXT", true, 0, null, 1))
        _columnsForwardFilterRule.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, "1", 1))
        _columnsForwardFilterRule.put("update_time", TableInfo.Column("update_time", "INTEGER", true, 0, "0", 1))
        val _foreignKeysForwardFilterRule: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesForwardFilterRule: MutableSet<TableInfo.Index> = mutableSetOf()
        // The unique index lists all seven key columns in the same order as in CREATE UNIQUE
        // INDEX, each ascending.
        _indicesForwardFilterRule.add(TableInfo.Index("index_forward_filter_rule_unique", true, listOf("msg_type", "scope_type", "scope_key", "sender_id", "policy", "match_mode", "pattern"), listOf("ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC")))
        _indicesForwardFilterRule.add(TableInfo.Index("index_forward_filter_rule_msg_scope_key", false, listOf("msg_type", "scope_type", "scope_key"), listOf("ASC", "ASC", "ASC")))
        _indicesForwardFilterRule.add(TableInfo.Index("index_forward_filter_rule_msg_scope_sender", false, listOf("msg_type", "scope_type", "sender_id"), listOf("ASC", "ASC", "ASC")))
        val _infoForwardFilterRule: TableInfo = TableInfo("forward_filter_rule", _columnsForwardFilterRule, _foreignKeysForwardFilterRule, _indicesForwardFilterRule)
        val _existingForwardFilterRule: TableInfo = TableInfo.read(connection, "forward_filter_rule")
        if (!_infoForwardFilterRule.equals(_existingForwardFilterRule)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |forward_filter_rule(io.github.dalbetor.smscode.db.entity.ForwardFilterRule).
              | Expected:
              |""".trimMargin() + _infoForwardFilterRule + """
              |
              | Found:
              |""".trimMargin() + _existingForwardFilterRule)
        }
        // Expected layout for Sender. Each default here must match the SQL text in the CREATE
        // statement; for example type expects "1" and name expects "''".
        val _columnsSender: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSender.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSender.put("type", TableInfo.Column("type", "INTEGER", true, 0, "1", 1))
        _columnsSender.put("name", TableInfo.Column("name", "TEXT", true, 0, "''", 1))
        _columnsSender.put("json_setting", TableInfo.Column("json_setting", "TEXT", true, 0, "''", 1))
        _columnsSender.put("status", TableInfo.Column("status", "INTEGER", true, 0, "1", 1))
        _columnsSender.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, 1))
        _columnsSender.put("receive_code", TableInfo.Column("receive_code", "INTEGER", true, 0, "1", 1))
        _columnsSender.put("receive_non_code", TableInfo.Column("receive_non_code", "INTEGER", true, 0, "0", 1))
        _columnsSender.put("receive_app_notify", TableInfo.Column("receive_app_notify", "INTEGER", true, 0, "1", 1))
        _columnsSender.put("receive_call_notify", TableInfo.Column("receive_call_notify", "INTEGER", true, 0, "0", 1))
        _columnsSender.put("active_schedule_json", TableInfo.Column("active_schedule_json", "TEXT", true, 0, "''", 1))
        _columnsSender.put("priority", TableInfo.Column("priority", "INTEGER", true, 0, "0", 1))
        _columnsSender.put("custom_template", TableInfo.Column("custom_template", "TEXT", true, 0, "''", 1))
        val _foreignKeysSender: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSender: MutableSet<TableInfo.Index> = mutableSetOf()
        // Sender declares no foreign keys or indexes of its own, even though Rule references it.
        val _infoSender: TableInfo = TableInfo("Sender", _columnsSender, _foreignKeysSender, _indicesSender)
        val _existingSender: TableInfo = TableInfo.read(connection, "Sender")
        if (!_infoSender.equals(_existingSender)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Sender(io.github.dalbetor.smscode.db.entity.Sender).
              | Expected:
              |""".trimMargin() + _infoSender + """
              |
              | Found:
              |""".trimMargin() + _existingSender)
        }
        // Expected layout for Rule. The text defaults include their quotes, such as "'sms'" and
        // "'ALL'", because they are compared as SQL text.
        val _columnsRule: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRule.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsRule.put("type", TableInfo.Column("type", "TEXT", true, 0, "'sms'", 1))
        _columnsRule.put("filed", TableInfo.Column("filed", "TEXT", true, 0, "'transpond_all'", 1))
        _columnsRule.put("check", TableInfo.Column("check", "TEXT", true, 0, "'is'", 1))
        _columnsRule.put("value", TableInfo.Column("value", "TEXT", true, 0, "''", 1))
        _columnsRule.put("sender_id", TableInfo.Column("sender_id", "INTEGER", true, 0, "0", 1))
        _columnsRule.put("sms_template", TableInfo.Column("sms_template", "TEXT", true, 0, "''", 1))
        _columnsRule.put("regex_replace", TableInfo.Column("regex_replace", "TEXT", true, 0, "''", 1))
        _columnsRule.put("sim_slot", TableInfo.Column("sim_slot", "TEXT", true, 0, "'ALL'", 1))
        _columnsRule.put("status", TableInfo.Column("status", "INTEGER", true, 0, "1", 1))
        _columnsRule.put("time", TableInfo.Column("time", "INTEGER", true, 0, null, 1))
        _columnsRule.put("sender_list", TableInfo.Column("sender_list", "TEXT", true, 0, "''", 1))
        _columnsRule.put("sender_logic", TableInfo.Column("sender_logic", "TEXT", true, 0, "'ALL'", 1))
        _columnsRule.put("silent_period_start", TableInfo.Column("silent_period_start", "INTEGER", true, 0, "0", 1))
        _columnsRule.put("silent_period_end", TableInfo.Column("silent_period_end", "INTEGER", true, 0, "0", 1))
        _columnsRule.put("silent_day_of_week", TableInfo.Column("silent_day_of_week", "TEXT", true, 0, "''", 1))
        _columnsRule.put("title", TableInfo.Column("title", "TEXT", true, 0, "''", 1))
        val _foreignKeysRule: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, the local columns, and the referenced columns. Here Rule.sender_id refers to
        // Sender.id, with CASCADE for both actions.
        _foreignKeysRule.add(TableInfo.ForeignKey("Sender", "CASCADE", "CASCADE", listOf("sender_id"), listOf("id")))
        val _indicesRule: MutableSet<TableInfo.Index> = mutableSetOf()
        // A separate unique index on id is expected here because the CREATE statements declare
        // one, even though id is already the primary key.
        _indicesRule.add(TableInfo.Index("index_Rule_id", true, listOf("id"), listOf("ASC")))
        _indicesRule.add(TableInfo.Index("index_Rule_sender_id", false, listOf("sender_id"), listOf("ASC")))
        _indicesRule.add(TableInfo.Index("index_Rule_sender_list", false, listOf("sender_list"), listOf("ASC")))
        val _infoRule: TableInfo = TableInfo("Rule", _columnsRule, _foreignKeysRule, _indicesRule)
        val _existingRule: TableInfo = TableInfo.read(connection, "Rule")
        if (!_infoRule.equals(_existingRule)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |Rule(io.github.dalbetor.smscode.db.entity.Rule).
              | Expected:
              |""".trimMargin() + _infoRule + """
              |
              | Found:
              |""".trimMargin() + _existingRule)
        }
        // Expected layout for scheduled_task. created_at is the only NOT NULL column without a
        // default.
        val _columnsScheduledTask: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsScheduledTask.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsScheduledTask.put("name", TableInfo.Column("name", "TEXT", true, 0, "''", 1))
        _columnsScheduledTask.put("task_type", TableInfo.Column("task_type", "TEXT", true, 0, "'sms'", 1))
        _columnsScheduledTask.put("cron_expression", TableInfo.Column("cron_expression", "TEXT", true, 0, "''", 1))
        _columnsScheduledTask.put("sim_slot", TableInfo.Column("sim_slot", "INTEGER", true, 0, "0", 1))
        _columnsScheduledTask.put("mobiles", TableInfo.Column("mobiles", "TEXT", true, 0, "''", 1))
        _columnsScheduledTask.put("content", TableInfo.Column("content", "TEXT", true, 0, "''", 1))
        _columnsScheduledTask.put("status", TableInfo.Column("status", "INTEGER", true, 0, "1", 1))
        _columnsScheduledTask.put("last_run_time", TableInfo.Column("last_run_time", "INTEGER", true, 0, "0", 1))
        _columnsScheduledTask.put("next_run_time", TableInfo.Column("next_run_time", "INTEGER", true, 0, "0", 1))
        _columnsScheduledTask.put("created_at", TableInfo.Column("created_at", "INTEGER", true, 0, null, 1))
        val _foreignKeysScheduledTask: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesScheduledTask: MutableSet<TableInfo.Index> = mutableSetOf()
        // As with Rule, a unique index on the primary key id is expected, together with a
        // non-unique index on status.
        _indicesScheduledTask.add(TableInfo.Index("index_scheduled_task_id", true, listOf("id"), listOf("ASC")))
        _indicesScheduledTask.add(TableInfo.Index("index_scheduled_task_status", false, listOf("status"), listOf("ASC")))
        val _infoScheduledTask: TableInfo = TableInfo("scheduled_task", _columnsScheduledTask, _foreignKeysScheduledTask, _indicesScheduledTask)
        val _existingScheduledTask: TableInfo = TableInfo.read(connection, "scheduled_task")
        if (!_infoScheduledTask.equals(_existingScheduledTask)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |scheduled_task(io.github.dalbetor.relay.android.data.db.entity.ScheduledTaskEntity).
              | Expected:
              |""".trimMargin() + _infoScheduledTask + """
              |
              | Found:
              |""".trimMargin() + _existingScheduledTask)
        }
        // Reached only when all eleven tables match their expected layouts.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Builds the tracker that observes changes to the tables listed below, so queries that watch
   * those tables can be refreshed after writes.
   */
  public override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps stay empty because the schema has no FTS shadow tables and no views.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only the tables named in this list are observed; a table added to createAllTables but left
    // out here would not trigger invalidation.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "sms_code_rule", "sms_msg", "sms_blacklist_hit", "app_info", "auto_input_event", "sender_dispatch_log", "notify_route_rule", "forward_filter_rule", "Sender", "Rule", "scheduled_task")
  }

  /**
   * Deletes all rows from every listed table, while keeping the tables. The true flag tells Room
   * the schema has foreign keys, since Rule references Sender, so Room handles those constraints
   * while the tables are emptied.
   */
  public override fun clearAllTables() {
    performClear(true, "sms_code_rule", "sms_msg", "sms_blacklist_hit", "app_info", "auto_input_event", "sender_dispatch_log", "notify_route_rule", "forward_filter_rule", "Sender", "Rule", "scheduled_task")
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation reports needing, so
   * Room can check that those converters are available when the database is built.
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
   * The set is empty, so this database declares no auto-migration specs.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns no auto-migrations; moving between schema versions relies on whatever migrations Room
   * is given elsewhere.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each accessor forces its lazy field, so the first call builds the DAO and every later call
   * returns the same instance.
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

  /**
   * Like the other accessors, it returns the single ScheduledTaskDao built on first use.
   */
  public override fun scheduledTaskDao(): ScheduledTaskDao = _scheduledTaskDao.value
}
