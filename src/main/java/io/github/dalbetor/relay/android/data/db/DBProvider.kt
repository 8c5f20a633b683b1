/*
 * Serves the app's Room database to other processes as a ContentProvider. query and insert first
 * check the caller through RuntimeLogProvider.HOOK_CALLERS and answer null when that check fails.
 * MATCHER then picks the table from the path, the DAO call runs inside runBlocking, and rows are
 * copied into a MatrixCursor through buildRow and the valueFrom* mappers. delete and update change
 * nothing.
 */
package io.github.dalbetor.relay.android.data.db

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import io.github.dalbetor.relay.android.diagnostics.RuntimeLogProvider
import io.github.dalbetor.smscode.db.entity.AppInfo
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.smscode.runtime.common.record.CodeRecordChannel
import kotlinx.coroutines.runBlocking

/**
 * Read access to the app database for other processes (the hook reads the user's SMS code rules
 * here): content://AUTHORITY/sms_msg[/id], /sms_code_rule[/id], /app_info[/package name]; the
 * hooked phone process inserts its SMS records into /sms_msg.
 */
class DBProvider : ContentProvider() {
    /**
     * Set once in onCreate; every later use dereferences it with !!, so the provider relies on
     * onCreate having run.
     */
    var mDatabase: AppDatabase? = null

    override fun onCreate(): Boolean {
        mDatabase = AppDatabase.getInstance(context!!)
        return true
    }

    /**
     * runBlocking blocks the calling binder thread, because the DAO reads are suspend functions
     * while query must return at once. A null projection selects the table's default column set. A
     * requested column that the mapper does not know comes back as null.
     */
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? = if (!RuntimeLogProvider.HOOK_CALLERS.isCallerAllowed(context!!)) null else runBlocking {
        when (MATCHER.match(uri)) {
            SMS_MSGS -> querySmsMsgsCursor(this@DBProvider, projection, sortOrder)
            SMS_MSG_BY_ID -> querySmsMsgByIdCursor(uri, projection, this@DBProvider)
            SMS_CODE_RULES -> querySmsCodeRulesCursor(this@DBProvider, projection)
            // The # pattern matches only digits, so toLong succeeds. An unknown id yields an empty
            // cursor with the columns, not null.
            SMS_CODE_RULE_BY_ID -> {
                val rule = mDatabase!!.smsCodeRuleDao().getById(uri.lastPathSegment!!.toLong())
                val columns = projection ?: SMS_CODE_RULE_COLUMNS
                MatrixCursor(columns).apply {
                    if (rule != null) addRow(buildRow(columns) { valueFromSmsCodeRule(rule, it) })
                }
            }
            APP_INFOS, APP_INFO_BY_PACKAGE -> {
                // Both app_info codes share this branch, so the match runs again to tell the full
                // list from the single-package lookup.
                val apps = if (MATCHER.match(uri) == APP_INFOS) {
                    mDatabase!!.appInfoDao().getAll()
                } else {
                    // listOfNotNull turns a missing package into zero rows and a found one into
                    // one row.
                    listOfNotNull(mDatabase!!.appInfoDao().getByPackageName(uri.lastPathSegment!!))
                }
                val columns = projection ?: APP_INFO_COLUMNS
                MatrixCursor(columns).apply {
                    apps.forEach { app -> addRow(buildRow(columns) { valueFromAppInfo(app, it) }) }
                }
            }
            else -> null
        }
    }

    override fun getType(uri: Uri): String? = null

    /**
     * The hook's record of an SMS (sms_msg, columns as [valueFromSmsMsg] names them); with
     * deduplicate=true in the query an SMS already stored answers with its own id.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        // Only the sms_msg collection path accepts inserts. A null value set or any other path
        // returns null before the caller check.
        if (MATCHER.match(uri) != SMS_MSGS || values == null) return null
        if (!RuntimeLogProvider.HOOK_CALLERS.isCallerAllowed(context!!)) return null
        // Missing fields fall back: date to 0, sim_slot to -1 and sub_id to 0. processedTime is
        // always the insert time here and is never taken from the caller.
        val msg = SmsMsg(
            sender = values.getAsString("sender"),
            body = values.getAsString("body"),
            date = values.getAsLong("date") ?: 0L,
            processedTime = System.currentTimeMillis(),
            company = values.getAsString("company"),
            smsCode = values.getAsString("sms_code"),
            packageName = values.getAsString("package_name"),
            simSlot = values.getAsInteger("sim_slot") ?: -1,
            subId = values.getAsInteger("sub_id") ?: 0,
        )
        val dao = mDatabase!!.smsMsgDao()
        // With deduplicate true, a stored row that matches sender, body, date and msgType keeps
        // its id, and nothing is written. Without it, the lookup result is dropped and a new row
        // is always inserted, even for a duplicate.
        val id = runBlocking {
            dao.getByFingerprint(msg.sender, msg.body, msg.date, msg.msgType)?.id
                ?.takeIf { uri.getBooleanQueryParameter(PARAM_DEDUPLICATE, false) }
                ?: dao.insert(msg)
        }
        // The returned URI ends in the row id, either the existing one or the newly inserted one.
        return ContentUris.withAppendedId(uri, id)
    }

    /**
     * Deletes and updates through the provider are ignored and report zero rows.
     */
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    /**
     * One value per requested column, in the order of columns.
     */
    fun buildRow(columns: Array<out String>, valueOf: (String) -> Any?): Array<Any?> =
        Array(columns.size) { valueOf(columns[it]) }

    /**
     * Both _id and id map to the rule id; _id is the column name that Android cursor adapters
     * expect.
     */
    fun valueFromSmsCodeRule(rule: SmsCodeRule, column: String): Any? = when (column) {
        "_id", "id" -> rule.id
        "company" -> rule.company
        "code_keyword" -> rule.codeKeyword
        "code_regex" -> rule.codeRegex
        else -> null
    }

    fun valueFromSmsMsg(msg: SmsMsg, column: String): Any? = when (column) {
        "_id", "id" -> msg.id
        "sender" -> msg.sender
        "body" -> msg.body
        "date" -> msg.date
        "processed_time" -> msg.processedTime
        "company" -> msg.company
        "sms_code" -> msg.smsCode
        "package_name" -> msg.packageName
        "notify_channel_id" -> msg.notifyChannelId
        "sim_slot" -> msg.simSlot
        "sub_id" -> msg.subId
        "contact_name" -> msg.contactName
        "phone_area" -> msg.phoneArea
        "forward_status" -> msg.forwardStatus
        "forward_target" -> msg.forwardTarget
        "forward_message" -> msg.forwardMessage
        "forward_time" -> msg.forwardTime
        "msg_type" -> msg.msgType
        "call_type" -> msg.callType
        "session_key" -> msg.sessionKey
        else -> null
    }

    /**
     * Booleans are written as 1 or 0 because a cursor has no boolean type, so readers use getInt.
     */
    private fun valueFromAppInfo(app: AppInfo, column: String): Any? = when (column) {
        "package_name" -> app.packageName
        "label" -> app.label
        "blocked" -> if (app.isBlocked) 1 else 0
        "forwarding" -> if (app.isForwarding) 1 else 0
        "forwarding_configured" -> if (app.isForwardingConfigured) 1 else 0
        "notify_template" -> app.notifyTemplate
        else -> null
    }

    /**
     * The record channel a message counts against: notifications and calls by type, SMS by
     * whether a code was found.
     */
    fun channelOf(msg: SmsMsg): CodeRecordChannel = when {
        // Type decides first: an app or call notification keeps its channel even when it has a
        // code. An SMS with sms_code "123456" counts as SMS_CODE, and one with null or "" counts
        // as SMS_PLAIN.
        msg.msgType == SmsMsg.MSG_TYPE_APP_NOTIFY -> CodeRecordChannel.APP_NOTIFY
        msg.msgType == SmsMsg.MSG_TYPE_CALL_NOTIFY -> CodeRecordChannel.CALL_NOTIFY
        !msg.smsCode.isNullOrEmpty() -> CodeRecordChannel.SMS_CODE
        else -> CodeRecordChannel.SMS_PLAIN
    }

    companion object {
        const val AUTHORITY = "io.github.dalbetor.xinyi.relay.provider"
        const val PARAM_DEDUPLICATE = "deduplicate"

        private const val SMS_MSGS = 1
        private const val SMS_MSG_BY_ID = 2
        private const val SMS_CODE_RULES = 3
        private const val SMS_CODE_RULE_BY_ID = 4
        private const val APP_INFOS = 5
        private const val APP_INFO_BY_PACKAGE = 6

        private val SMS_CODE_RULE_COLUMNS = arrayOf("company", "code_keyword", "code_regex", "_id")
        private val APP_INFO_COLUMNS =
            arrayOf("package_name", "label", "blocked", "forwarding", "forwarding_configured", "notify_template")

        /**
         * # matches one numeric segment and * matches any single segment, so app_info/<package>
         * carries the package name as its last segment; paths that match nothing fall to the else
         * branches.
         */
        private val MATCHER = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(AUTHORITY, "sms_msg", SMS_MSGS)
            addURI(AUTHORITY, "sms_msg/#", SMS_MSG_BY_ID)
            addURI(AUTHORITY, "sms_code_rule", SMS_CODE_RULES)
            addURI(AUTHORITY, "sms_code_rule/#", SMS_CODE_RULE_BY_ID)
            addURI(AUTHORITY, "app_info", APP_INFOS)
            addURI(AUTHORITY, "app_info/*", APP_INFO_BY_PACKAGE)
        }
    }
}
