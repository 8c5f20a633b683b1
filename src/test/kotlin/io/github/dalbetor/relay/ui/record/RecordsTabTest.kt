/*
 * Runs the full app through MainActivity against the database and pipeline registered in Koin, and
 * checks the records pages through the semantics tree. RecordsUiTestBase holds the shared
 * plumbing: start() launches the activity and keeps its decor view, waitUntil polls a condition
 * while idling, and click and swipeLeft act on nodes found by label. start() must run before any
 * helper that defaults to view. Each test seeds data first, then starts the UI, drives it, and
 * checks both the screen and the rows left in the database.
 */
package io.github.dalbetor.relay.ui.record

import android.content.ClipboardManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.deliverPdu
import io.github.dalbetor.relay.domain.pipeline.EventPipeline
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.SmsMsg
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The app started as MainActivity, with the privacy policy accepted; its pages read through semantics. */
abstract class RecordsUiTestBase {
    protected val app: SmsCodeApplication = ApplicationProvider.getApplicationContext()
    /**
     * A getter, so the database is looked up in Koin on each use rather than when the test object
     * is built.
     */
    protected val db: AppDatabase get() = GlobalContext.get().get()
    protected lateinit var view: View

    @After
    fun tearDown() {
        // Tables are cleared before stopKoin because db is resolved through the Koin context that
        // stopKoin shuts down. The clear runs on Dispatchers.IO because Room rejects it on the
        // main thread.
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        stopKoin()
    }

    protected fun start() {
        view = startMainActivity(idleMs = 300).window.decorView
    }

    protected fun idle() = idle(300)

    /**
     * Tries up to 50 times, sleeping 100 ms and idling 300 ms per try; on failure the assertion
     * message is the page's current labels.
     */
    protected fun waitUntil(root: View = view, condition: () -> Boolean) =
        assertTrue(texts(root).toString(), (1..50).any { Thread.sleep(100); idle(); condition() })

    protected fun nodes(root: View = view) = nodes(root, true)

    protected fun texts(root: View = view) = nodes(root).flatMap { it.labels() }

    /**
     * Fails with a NullPointerException when no dialog has been shown or its window is gone.
     */
    protected fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** Clicks (or long-clicks) the nearest node that takes it, from the node showing the label. */
    protected fun click(label: String, root: View = view, long: Boolean = false) =
        nodes(root).first { label in it.labels() }.click(long, 300)

    /**
     * Swipes right to left along the labelled row's vertical center, with events 16 ms apart: DOWN
     * at 90 % of the view width, MOVEs at 80, 60 and 30 %, and UP at 2 %. A 1080 px wide view gets
     * x = 972, 864, 648, 324 and about 22.
     */
    protected fun swipeLeft(label: String) {
        val y = nodes().first { label in it.labels() }.boundsInWindow.center.y
        val start = SystemClock.uptimeMillis()
        val xs = listOf(0.9f, 0.8f, 0.6f, 0.3f, 0.02f).map { it * view.width }
        xs.forEachIndexed { i, x ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; xs.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16L, action, x, y, 0))
            idle(16)
        }
        idle()
    }
}

/**
 * Records the pipeline wrote show in the Records tab: a code record opens in detail, is copied and
 * deleted through multi-select; an app-notification record swiped away comes back on undo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class RecordsTabTest : RecordsUiTestBase() {
    @Test
    fun pipelineRecordsShowOpenCopyDeleteAndSwipeUndo() {
        val pipeline = GlobalContext.get().get<EventPipeline>()
        runBlocking {
            // One SMS with a code and two app notifications from the same package go through the
            // pipeline before the UI starts, so the Records tab reads rows already written.
            pipeline.process(RelayEvent(SmsMsg.MSG_TYPE_SMS, from = "10690000", content = "Your code is 246810", smsCode = "246810"))
            pipeline.process(RelayEvent(SmsMsg.MSG_TYPE_APP_NOTIFY, from = "New mail", content = "Lunch at noon?", packageName = "com.example.mail"))
            pipeline.process(RelayEvent(SmsMsg.MSG_TYPE_APP_NOTIFY, from = "Parcel", content = "Parcel arrives today", packageName = "com.example.mail"))
        }
        start()
        click("main_tab_records")
        waitUntil { "Your code is 246810" in texts() }
        println("Records tab shows: ${texts()}")

        click("Your code is 246810")
        println("Record detail shows: ${texts(dialog())}")
        assertTrue(texts(dialog()).containsAll(listOf("10690000", "Forward status")))
        click("Close", dialog())

        click("Your code is 246810", long = true)
        click("Copy")
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains("Your code is 246810"))
        click("Your code is 246810", long = true)
        click("Delete")
        waitUntil { "Your code is 246810" !in texts() && runBlocking { db.smsMsgDao().getAll() }.none { it.smsCode == "246810" } }

        click("Apps")
        waitUntil { "Lunch at noon?" in texts() }
        swipeLeft("Lunch at noon?")
        waitUntil { "Lunch at noon?" !in texts() && "Undo" in texts() }
        click("Undo")
        waitUntil { "Lunch at noon?" in texts() }
        // Half a second more of real time plus an idle lets any work still pending after the undo
        // finish before the database is checked.
        Thread.sleep(500)
        idle()
        println("After undo the Apps tab shows: ${texts()}")
        // The set holds exactly these two bodies, so both notifications remain and the deleted
        // code record is absent.
        assertEquals(setOf("Lunch at noon?", "Parcel arrives today"), runBlocking { db.smsMsgDao().getAll() }.map { it.body }.toSet())
    }
}

/**
 * Blacklist hits the SMS receiver recorded show on the Advanced tab's page: one opens in detail with
 * what was done and why, one swiped away comes back on undo, and the cleared list comes back on undo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class BlacklistHitsPageTest : RecordsUiTestBase() {
    @Test
    fun hitsShowOneIsDeletedAndTheListClearedWithUndo() {
        runBlocking {
            // The blacklist is switched on for one number, with the block action, before any SMS
            // arrives, so both messages below come from a listed sender.
            AppPreferencesDataStore.setBoolean(app, "pref_enable_sms_blacklist", true)
            AppPreferencesDataStore.setString(app, "pref_sms_blacklist_numbers", "10698888")
            AppPreferencesDataStore.setBoolean(app, "pref_sms_blacklist_action_block", true)
        }
        shadowOf(app).grantPermissions(android.Manifest.permission.BROADCAST_SMS)
        // Each body is broadcast as an SMS_RECEIVED intent holding a single 3gpp PDU from the
        // listed number, with an idle after each.
        for (body in listOf("Big sale today only", "Last chance to save")) {
            app.sendBroadcast(
                android.content.Intent(android.provider.Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                    .putExtra("pdus", arrayOf<Any>(deliverPdu("10698888", body))).putExtra("format", "3gpp"),
            )
            idle()
        }
        // Rereads the hit bodies on every call, so the waits below see rows as they are written
        // and removed.
        val hits = { runBlocking { db.smsBlacklistHitDao().getRecent(10) }.map { it.body } }
        start()
        waitUntil { hits().size == 2 }
        click("main_tab_advanced")
        waitUntil { "Blacklist hits" in texts() }
        click("Blacklist hits")
        waitUntil { "Big sale today only" in texts() && "Last chance to save" in texts() }
        println("Blacklist hits page shows: ${texts()}")
        click("Last chance to save")
        // The event ID is read from the stored hit so the detail dialog can be checked to show the
        // same value.
        val eventId = runBlocking { db.smsBlacklistHitDao().getRecent(10) }.first { it.body == "Last chance to save" }.eventId
        println("Hit detail shows: ${texts(dialog())}")
        assertTrue(texts(dialog()).containsAll(listOf("Actions", "Delete and block", "Block reason", "Blacklist", "Source", "sms_receiver", "Event ID", eventId)))
        click("Close", dialog())

        swipeLeft("Big sale today only")
        waitUntil { "Big sale today only" !in texts() && "Undo" in texts() }
        click("Undo")
        waitUntil { "Big sale today only" in texts() && hits().size == 2 }
        Thread.sleep(500)
        idle()
        assertEquals(2, hits().size)

        click("Clear records")
        click("Delete", dialog())
        // Clearing must empty both the page and the table while still offering Undo, which then
        // restores both hits.
        waitUntil { "Last chance to save" !in texts() && hits().isEmpty() && "Undo" in texts() }
        click("Undo")
        waitUntil { "Big sale today only" in texts() && "Last chance to save" in texts() }
        Thread.sleep(500)
        idle()
        println("After undo the page shows: ${texts()}")
        assertEquals(setOf("Big sale today only", "Last chance to save"), hits().toSet())
    }
}
