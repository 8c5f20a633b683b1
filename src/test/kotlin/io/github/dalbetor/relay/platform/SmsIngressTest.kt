package io.github.dalbetor.relay.platform

import android.content.Intent
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.deliverPdu
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.Rule
import io.github.dalbetor.smscode.db.entity.Sender
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A received SMS, broadcast to the app as the system does, is forwarded by the app's own Koin
 * graph to a webhook sender that a rule routes it to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class SmsIngressTest {
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun receivedSmsIsForwardedToTheWebhook() {
        val app = ApplicationProvider.getApplicationContext<SmsCodeApplication>()
        server.enqueue(MockResponse().setBody("ok"))
        val db = GlobalContext.get().get<AppDatabase>()
        runBlocking {
            val senderId = db.senderDao().insert(
                Sender(id = 0, type = 3, name = "hook", status = 1, receiveNonCode = 1, jsonSetting = """{"method":"POST","webServer":"${server.url("/hook")}"}"""),
            )
            db.ruleDao().insert(Rule(type = "sms", filed = "phone_num", check = "startwith", value = "1069", senderId = senderId))
        }

        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.BROADCAST_SMS)
        app.sendBroadcast(
            Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", arrayOf<Any>(deliverPdu("10690000", "Your parcel is at the door")))
                .putExtra("format", "3gpp"),
        )
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/hook", request.path)
        assertTrue(request.body.readUtf8().contains("Your parcel is at the door"))
    }
}
