/*
 * Sets up a webhook sender through the app's own screens, pointed at the mock server, and adds an
 * sms rule and a call rule for it. A plain SMS and a missed call must each reach the server. Then
 * the Forwarding page's plain-SMS and missed-call switches are turned off, and the test waits
 * until the stored gates match. After that, a second SMS and missed call must send nothing and be
 * recorded as held back.
 */
package io.github.dalbetor.relay.ui.sender

import android.content.Intent
import android.telephony.TelephonyManager
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.ForwardTypeGateSnapshot
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.Rule
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From MainActivity: a webhook made on the senders page takes a plain SMS (in the template its dialog's hint shows)
 * and a missed call; with the page's plain-SMS and missed-call forward switches off, neither is
 * sent and the records say why.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class ForwardTypeGatesTest : IngressTestBase() {
    /**
     * Broadcasts ringing without a number, ringing with it, then idle, with no answered state
     * between, idling the main looper after each.
     */
    private fun missedCall(number: String) = listOf(TelephonyManager.EXTRA_STATE_RINGING to null, TelephonyManager.EXTRA_STATE_RINGING to number, TelephonyManager.EXTRA_STATE_IDLE to null)
        .forEach { (state, from) ->
            app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
                .apply { from?.let { putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, it) } })
            idle(0)
        }

    /**
     * The lambda gives waitFor an empty list while fewer than count records exist, so a partial
     * set is never returned.
     */
    private fun records(count: Int) = runBlocking(Dispatchers.IO) { waitFor { db.smsMsgDao().getAll().takeIf { it.size >= count }.orEmpty() } }

    @Test
    fun plainSmsAndMissedCallFollowTheForwardSwitches() {
        val view = startMainActivity().window.decorView
        tagged(view, "main_tab_advanced").click()
        listOf("Relay settings", "Senders", "Add sender", "Webhook").forEach { waitFor(view, it); clickLabel(view, it, layout = true) }
        waitFor(view, "Webhook URL")
        type(view, "Name", "hook", 500)
        type(view, "Webhook URL", server.url("/hook").toString(), 500)
        click(view, "Message template", 500)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        // Copies the example from the dialog's hint, the text after "e.g. ", into the Template
        // field, so the sender uses that template.
        type(dialog, "Template", texts(dialog).first { it.startsWith("e.g. ") }.removePrefix("e.g. "), 500)
        click(dialog, "OK", 500)
        click(view, "Save")
        val senderId = runBlocking { waitFor { db.senderDao().getAll() } }.single().id
        runBlocking {
            db.ruleDao().insert(Rule(type = "sms", senderId = senderId))
            db.ruleDao().insert(Rule(type = "call", senderId = senderId))
        }
        // One queued response for each of the two requests expected before the switches change.
        repeat(2) { server.enqueue(MockResponse().setBody("ok")) }

        deliver("10690000", "Your parcel is at the door")
        // With that template the body carries the sender and message as "10690000: Your parcel is
        // at the door".
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8().contains("10690000: Your parcel is at the door"))
        missedCall("13800138000")
        assertTrue(server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8().contains("13800138000"))

        waitFor(view, "Forwarding")
        clickLabel(view, "Forwarding", layout = true)
        waitFor(view, "Forward plain SMS")
        println("Senders page shows: ${texts(view)}")
        listOf("Forward plain SMS", "Forward missed calls").forEach { clickLabel(view, it); idle(500) }
        val settings = GlobalContext.get().get<SettingsPreferencesRepository>()
        // Only the plain-SMS and missed-call gates are off; code SMS and app notifications stay
        // on.
        val off = ForwardTypeGateSnapshot(smsCodeEnabled = true, smsPlainEnabled = false, appNotifyEnabled = true, callNotifyEnabled = false)
        assertTrue((1..50).any { Thread.sleep(100); idle(100); runBlocking { settings.getForwardTypeGates() } == off })
        deliver("10690000", "Second parcel")
        missedCall("13800138001")
        // Four records: the two forwarded earlier and the two new ones. The two with forwardStatus
        // 4 must carry the reason text.
        val held = records(4).filter { it.forwardStatus == 4 }
        println("Held back: ${held.map { it.forwardMessage }}")
        assertEquals(2, held.size)
        assertTrue(held.all { it.forwardMessage!!.startsWith("forwarding is off for this message type") })
        // No request may arrive within 500 ms of those two events.
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS))
    }
}
