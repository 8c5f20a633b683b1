package io.github.dalbetor.relay.xp

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import io.github.dalbetor.relay.testing.loadIntoPhone
import io.github.dalbetor.relay.xp.hook.SmsHookRuntimeSession
import io.github.dalbetor.relay.xpbridge.XpSmsMessage
import io.github.dalbetor.xposed.logging.XLog
import io.github.libxposed.host.LocalXposedFramework
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Mark as read / delete: refused by the gate without a licence; the action itself operates on the phone's SMS provider. */
@RunWith(RobolectricTestRunner::class)
class OperateSmsActionTest {
    /** The phone's SMS provider: one table, content://sms/inbox and content://sms/<id>. */
    class LocalSmsProvider : ContentProvider() {
        /**
         * SQLiteDatabase.create(null) gives an in-memory database; rows start with read = 0 by the
         * column default.
         */
        val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE sms (_id INTEGER PRIMARY KEY, address TEXT, body TEXT, date INTEGER, read INTEGER DEFAULT 0)")
        }

        private fun where(uri: Uri, selection: String?) =
            uri.lastPathSegment?.toLongOrNull()?.let { "_id = $it" } ?: selection

        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            db.query("sms", projection?.let { arrayOf(*it) }, where(uri, selection), args?.let { arrayOf(*it) }, null, null, sort)
        /**
         * Inserts are refused by returning null; the test adds its row through db directly.
         */
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) =
            db.update("sms", values, where(uri, selection), args?.let { arrayOf(*it) })
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = db.delete("sms", where(uri, selection), args?.let { arrayOf(*it) })
        override fun getType(uri: Uri) = null
    }

    /**
     * Clears the test log sink so later tests do not collect into this list.
     */
    @After
    fun tearDown() = XLog.resetForTest()

    @Test
    fun gateRefusesTheScheduledRunsAndTheActionMarksReadThenDeletes() {
        val app = RuntimeEnvironment.getApplication()
        val sms = Robolectric.setupContentProvider(LocalSmsProvider::class.java, "sms")
        val body = "【Bank】Your verification code is 482913"
        sms.db.execSQL("INSERT INTO sms (address, body, date) VALUES ('10086', ?, 1)", arrayOf(body))
        val remote = app.getSharedPreferences("remote", Context.MODE_PRIVATE)
        // commit writes at once, so the hook reads mark-as-read on when the SMS arrives.
        remote.edit().putBoolean("pref_mark_as_read", true).commit()
        // Every preference group resolves to this one SharedPreferences, so the later delete flag
        // is seen too.
        val framework = LocalXposedFramework { remote }
        val logs = CopyOnWriteArrayList<String>()
        loadIntoPhone(framework)
        // Set after loading, so only lines logged during and after delivery are collected.
        XLog.setTestSink { _, message -> logs += message }
        deliverThroughHook(framework, app, "10086", body)
        // One read value per row in table order: [0] unread, [1] read, and an empty list once the
        // row is deleted.
        val read = { sms.db.rawQuery("SELECT read FROM sms", null).use { c -> List(c.count) { c.moveToNext(); c.getInt(0) } } }

        // Without a licence both planned runs (1 s and 3 s) are refused and the SMS stays unread.
        assertTrue((1..50).any { Thread.sleep(100); logs.count { it == "Mobile entitlement gate skipped SMS operations" } == 2 })
        assertEquals(listOf(0), read())

        // Behind the gate, the wiring runs this action.
        val runtime = SmsHookRuntimeSession.current!!
        val msg = XpSmsMessage("", "10086", "Bank", body, 0L, "482913")
        // The wiring returns the action as a function, which is invoked at once, outside the gate.
        runtime.actionWiring.newOperateSmsAction(runtime.pluginContext, runtime.phoneContext, msg)()
        assertEquals(listOf(1), read())
        remote.edit().putBoolean("pref_delete_sms", true).commit()
        // The same message with pref_delete_sms now on removes the row instead of only marking it.
        runtime.actionWiring.newOperateSmsAction(runtime.pluginContext, runtime.phoneContext, msg)()
        println("SMS provider rows after delete: ${read()}; log: ${logs.filter { "OperateSms" in it || "SMS operations" in it }}")
        assertEquals(emptyList<Int>(), read())
    }
}
