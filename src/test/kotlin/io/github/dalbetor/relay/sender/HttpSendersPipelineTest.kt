/*
 * Sends an SMS_RECEIVED broadcast, with a PDU and a 3gpp format, to an app whose rule targets
 * three senders: a webhook, an ntfy sender, and a disabled ntfy sender. Each sender has its own
 * MockWebServer. The test checks that the first two receive the text, with the ntfy topic as the
 * path and its priority as a header, and that the disabled one receives nothing. It then reads
 * back the single record, its comma-separated targets, and the success count in the dispatch log.
 * Teardown shuts the servers down, empties the database and stops Koin.
 */
package io.github.dalbetor.relay.sender

import android.content.Intent
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.deliverPdu
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.Rule
import io.github.dalbetor.smscode.db.entity.Sender
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A received SMS goes through the rule to a webhook and an ntfy sender, each on its own server;
 * a disabled ntfy sender gets nothing; the record and the dispatch logs are written.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class HttpSendersPipelineTest {
    /**
     * Separate servers keep the requests apart, and "off" is used only to prove that nothing
     * arrives.
     */
    private val hook = MockWebServer().apply { start() }
    private val ntfy = MockWebServer().apply { start() }
    private val off = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        listOf(hook, ntfy, off).forEach { it.shutdown() }
        // Room refuses clearAllTables on the main thread, hence Dispatchers.IO.
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<AppDatabase>().clearAllTables() }
        stopKoin()
    }

    @Test
    fun smsReachesTheWebhookAndNtfyButNotTheDisabledSender() {
        val app = ApplicationProvider.getApplicationContext<SmsCodeApplication>()
        hook.enqueue(MockResponse().setBody("ok"))
        ntfy.enqueue(MockResponse().setBody("""{"id":"x1"}"""))
        val db = GlobalContext.get().get<AppDatabase>()
        runBlocking {
            // Types 3 and 16 are enabled by default here. The third sender is switched off with
            // status = 0 but is still listed in the rule.
            val ids = listOf(
                Sender(id = 0, type = 3, name = "hook", receiveNonCode = 1, jsonSetting = """{"webServer":"${hook.url("/hook")}"}"""),
                Sender(id = 0, type = 16, name = "ntfy", receiveNonCode = 1, jsonSetting = """{"server":"${ntfy.url("/")}","topic":"alerts","priority":"4"}"""),
                Sender(id = 0, type = 16, name = "off", status = 0, receiveNonCode = 1, jsonSetting = """{"server":"${off.url("/")}","topic":"alerts"}"""),
            ).map { db.senderDao().insert(it) }
            // The rule's senderId is the webhook, and its senderList names all three inserted ids.
            db.ruleDao().insert(Rule(type = "sms", senderId = ids[0], senderList = ids.map { Sender(id = it, name = "", jsonSetting = "") }))
        }

        // Granted before the app sends the SMS_RECEIVED broadcast to itself.
        shadowOf(app).grantPermissions(android.Manifest.permission.BROADCAST_SMS)
        app.sendBroadcast(
            Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", arrayOf<Any>(deliverPdu("10690000", "Your parcel is at the door")))
                .putExtra("format", "3gpp"),
        )
        // Runs the broadcast receiver, and whatever it posts to the main looper, before the
        // servers are read.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(hook.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8().contains("Your parcel is at the door"))
        val push = ntfy.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/alerts", push.path)
        // The "priority" setting "4" is sent as the Priority header.
        assertEquals("4", push.getHeader("Priority"))
        assertTrue(push.body.readUtf8().contains("Your parcel is at the door"))
        assertNull(off.takeRequest(500, TimeUnit.MILLISECONDS))
        // The record, with both senders as its targets, and one dispatch log a sender.
        val record = runBlocking(Dispatchers.IO) { db.smsMsgDao().getAll().single() }
        assertEquals(1, record.forwardStatus)
        // Targets are compared as a set, so their order does not matter. The disabled sender's
        // name must not appear.
        assertEquals(setOf("hook", "ntfy"), record.forwardTarget!!.split(",").toSet())
        assertEquals(2L, runBlocking { db.senderDispatchLogDao().countSuccessFrom(0L) })
    }
}
