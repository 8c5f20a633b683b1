/*
 * Simulates a missed call by broadcasting phone-state changes (ringing, ringing with a number,
 * idle) to the app, as the system does. A webhook sender with call notifications enabled and a
 * "call" rule routing to it are inserted first. The test checks that the webhook body carries the
 * caller's number, then polls the database until the call record appears with its forwarding
 * status.
 */
package io.github.dalbetor.relay.platform

import android.content.Intent
import android.telephony.TelephonyManager
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.Rule
import io.github.dalbetor.smscode.db.entity.Sender
import io.github.dalbetor.smscode.db.entity.SmsMsg
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A call that rings and goes back to idle without being picked up, broadcast to the app as the
 * system does, is forwarded as a missed call to the webhook a call rule routes it to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class CallIngressTest : IngressTestBase() {
    @Test
    fun missedCallIsForwardedToTheWebhookAndRecorded() {
        // One answer is queued on the base class's server for the single webhook call.
        server.enqueue(MockResponse().setBody("ok"))
        runBlocking {
            // Type 3 with receiveCallNotify = 1; the returned id links the rule to this sender.
            val senderId = db.senderDao().insert(
                Sender(id = 0, type = 3, name = "hook", receiveCallNotify = 1, jsonSetting = server.webhook("/hook")),
            )
            db.ruleDao().insert(Rule(type = "call", filed = "transpond_all", senderId = senderId))
        }

        // Adds the number extra only when one is given. idle(0) lets the receiver handle each
        // state before the next one is sent.
        fun phoneState(state: String, number: String? = null) {
            app.sendBroadcast(
                Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                    .putExtra(TelephonyManager.EXTRA_STATE, state)
                    .apply { number?.let { putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, it) } },
            )
            idle(0)
        }
        // Only the second RINGING carries the number, yet the forwarded body is expected to
        // contain it.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING)
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "13800138000")
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)

        val body = server.takeRequest(10, TimeUnit.SECONDS)!!.body.readUtf8()
        println("Webhook received: $body")
        assertTrue(body.contains("13800138000"))
        // The record may be written after the webhook call, so this polls up to 50 times at 100 ms
        // intervals and stops at the first row found. The !! fails after about 5 s.
        val record = (1..50).firstNotNullOfOrNull {
            runBlocking(Dispatchers.IO) { db.smsMsgDao().getAll().firstOrNull() } ?: run { Thread.sleep(100); null }
        }!!
        assertEquals(SmsMsg.MSG_TYPE_CALL_NOTIFY, record.msgType)
        assertEquals("13800138000", record.sender)
        // Expected to be 1 once the webhook has answered "ok".
        assertEquals(1, record.forwardStatus)
    }
}
