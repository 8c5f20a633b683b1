/*
 * Delivers an SMS with a code through the hooked inbound handler while no licence is published.
 * The module must still parse the code and record it, and the broadcast must still go out once.
 * The licence gate must skip the UI actions, so nothing reaches the clipboard. The record bridge
 * is replaced by a collector after loading, and it is reset to null after the test.
 * deliverThroughHook is shared with the other hook tests.
 */
package io.github.dalbetor.relay.xp

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import io.github.dalbetor.relay.contract.xpbridge.NoopXpRecordRuntimeBridge
import io.github.dalbetor.relay.contract.xpbridge.XpRecordRuntimeBridge
import io.github.dalbetor.relay.contract.xpbridge.XpSmsRecord
import io.github.dalbetor.relay.testing.idle
import io.github.dalbetor.relay.testing.loadIntoPhone
import io.github.dalbetor.relay.xpbridge.XpRecordFacade
import io.github.dalbetor.xposed.logging.XLog
import io.github.libxposed.host.LocalXposedFramework
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import io.github.dalbetor.relay.deliverPdu
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class XposedEntryTest {
    /** Stands for the phone's inbound SMS handler: built with the phone Context, it broadcasts each SMS. */
    class FakeInboundSmsHandler(@Suppress("unused") name: String, @Suppress("unused") context: Context) {
        /**
         * Actions in dispatch order, so the test can check the SMS went out exactly once.
         */
        val broadcasts = mutableListOf<String?>()

        /**
         * Only the action is kept; the permission and app-op arguments are ignored.
         */
        fun dispatchIntent(intent: Intent, permission: String?, appOp: String?) {
            broadcasts += intent.action
        }
    }

    @After
    fun tearDown() {
        XLog.resetForTest()
        // Passing null clears the collector installed below, so later tests use whatever the entry
        // installs.
        XpRecordFacade.installRuntimeBridge(null)
    }

    @Test
    fun smsWithACodeIsParsedAndTheGatedActionsAreDeniedWithoutALicence() {
        val app = RuntimeEnvironment.getApplication()
        // The app's published settings: module on, copy to clipboard on, no licence published.
        val remote = app.getSharedPreferences("remote", Context.MODE_PRIVATE)
        // commit writes before loading, so the module reads enable and copy-to-clipboard as true.
        remote.edit().putBoolean("pref_enable", true).putBoolean("pref_copy_to_clipboard", true).commit()
        val framework = LocalXposedFramework { remote }
        val records = LinkedBlockingQueue<XpSmsRecord>()
        val logs = CopyOnWriteArrayList<String>()

        loadIntoPhone(framework)
        // In place of the record bridge the entry installed (the app's provider), the records are collected here.
        XpRecordFacade.installRuntimeBridge(object : XpRecordRuntimeBridge by NoopXpRecordRuntimeBridge {
            override suspend fun insertSmsRecord(context: Context, record: XpSmsRecord, isCodeSms: Boolean, deduplicate: Boolean): Long {
                records.put(record)
                return 1L
            }
        })
        XLog.setTestSink { _, message -> logs += message }

        val handler = deliverThroughHook(framework, app, "10086", "【Bank】Your verification code is 482913")

        // Waits up to 10 seconds for the first record; null gives a failure rather than a hang.
        assertEquals("482913", records.poll(10, TimeUnit.SECONDS)?.smsCode)
        assertEquals(listOf(Telephony.Sms.Intents.SMS_DELIVER_ACTION), handler.broadcasts)
        // The gate's log line shows the UI actions were skipped because no licence was published.
        assertTrue(logs.toString(), logs.contains("Mobile entitlement gate skipped UI actions"))
        // With the UI actions skipped, copy-to-clipboard never runs even though it is enabled.
        assertFalse(app.getSystemService(ClipboardManager::class.java)!!.hasPrimaryClip())
    }
}

/** The phone's part: its SMS handler, built with the phone Context, dispatches an SMS through the hooks. */
fun deliverThroughHook(framework: LocalXposedFramework, phone: Context, sender: String, body: String): XposedEntryTest.FakeInboundSmsHandler {
    // Built through the framework so that hooks on the handler's constructor run, with phone as
    // its Context.
    val handler = framework.invoke(XposedEntryTest.FakeInboundSmsHandler::class.java.constructors.single(), null, "GsmInboundSmsHandler", phone)
        as XposedEntryTest.FakeInboundSmsHandler
    // A deliver intent in the layout the handler reads: an array of PDUs from deliverPdu and the
    // format "3gpp".
    val sms = Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
        .putExtra("pdus", arrayOf<Any>(deliverPdu(sender, body)))
        .putExtra("format", "3gpp")
    val dispatch = XposedEntryTest.FakeInboundSmsHandler::class.java.getMethod("dispatchIntent", Intent::class.java, String::class.java, String::class.java)
    // Invoked through the framework so the module's dispatch hook sees the intent before the fake
    // records its action.
    framework.invoke(dispatch, handler, sms, null, null)
    // Lets queued main-looper work from the hooks run before the caller inspects anything.
    idle(0)
    return handler
}
