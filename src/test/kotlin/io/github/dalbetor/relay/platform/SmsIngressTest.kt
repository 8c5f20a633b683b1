/*
 * Checks that a received SMS is forwarded to a webhook. A webhook sender and an "sms" rule
 * matching the sender's number prefix are inserted, then the base class's deliver helper hands the
 * message to the app. The test reads the webhook request, checking its path and that the body
 * contains the text.
 */
package io.github.dalbetor.relay.platform

import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.Rule
import io.github.dalbetor.smscode.db.entity.Sender
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A received SMS, broadcast to the app as the system does, is forwarded by the app's own Koin
 * graph to a webhook sender that a rule routes it to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class SmsIngressTest : IngressTestBase() {
    @Test
    fun receivedSmsIsForwardedToTheWebhook() {
        server.enqueue(MockResponse().setBody("ok"))
        runBlocking {
            // The message text contains no code, and the sender has receiveNonCode = 1.
            val senderId = db.senderDao().insert(
                Sender(id = 0, type = 3, name = "hook", status = 1, receiveNonCode = 1, jsonSetting = server.webhook("/hook")),
            )
            // Matches numbers that start with "1069". The test number "10690000" does.
            db.ruleDao().insert(Rule(type = "sms", filed = "phone_num", check = "startwith", value = "1069", senderId = senderId))
        }

        deliver("10690000", "Your parcel is at the door")

        // The 10 s wait covers the asynchronous dispatch; !! fails if nothing arrived.
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/hook", request.path)
        assertTrue(request.body.readUtf8().contains("Your parcel is at the door"))
    }
}
