/*
 * Delivers an SMS through the hook loaded by LocalXposedFramework. The test then waits until the
 * code record lands in the app's database, and checks that the Records tab lists the message. The
 * database check comes first, so the UI step only needs the stored row.
 */
package io.github.dalbetor.relay.xp

import android.content.Context
import io.github.dalbetor.relay.testing.loadIntoPhone
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.record.RecordsUiTestBase
import io.github.libxposed.host.LocalXposedFramework
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The hook's code record, written through the app's database provider, shows in the Records tab. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class HookCodeRecordTest : RecordsUiTestBase() {
    @Test
    fun hookCodeRecordReachesTheDatabaseAndShowsInRecords() {
        // Each remote preference group is backed by a private SharedPreferences file of the app,
        // named after the group.
        val framework = LocalXposedFramework { group -> app.getSharedPreferences("xposed_remote_$group", Context.MODE_PRIVATE) }
        loadIntoPhone(framework)
        deliverThroughHook(framework, app, "10086", "【Bank】Your verification code is 482913")
        val records = { runBlocking { db.smsMsgDao().getAll() } }
        (1..100).firstOrNull { Thread.sleep(100); records().isNotEmpty() }
        assertEquals(listOf("482913"), records().map { it.smsCode })

        start()
        click("main_tab_records")
        // The tab reads the stored row, so the full SMS body must appear among the visible texts.
        waitUntil { "【Bank】Your verification code is 482913" in texts() }
        println("Records tab shows: ${texts()}")
    }
}
