package io.github.dalbetor.relay.android.sms

import android.content.Intent
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.deliverPdu
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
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

@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class SmsCodeParsePathTest {
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        server.shutdown()
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<AppDatabase>().clearAllTables() }
        stopKoin()
    }

    @Test
    fun userAndCatalogueRulesFindTheCodeAndTheReceiverRecordsIt() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<SmsCodeApplication>()
        val db = GlobalContext.get().get<AppDatabase>()
        db.smsCodeRuleDao().insert(SmsCodeRule(company = "Bank", codeKeyword = "Bank", codeRegex = "ref ([A-Z]{2}[0-9]{4})"))
        server.enqueue(MockResponse().setBody("""{"files":["rules/acme.json"]}"""))
        server.enqueue(MockResponse().setBody("""{"rules":[{"id":"acme","company":"ACME","keywords":["ACME"],"regexes":["pin ([0-9]{6})"]}]}"""))
        SmsCodeUtils.saveOfficialRuleSourceUrl(app, server.url("/catalog").toString())
        val refresh = SmsCodeUtils.refreshOfficialRules(app)
        assertTrue(refresh.errorMessage, refresh.success)
        assertEquals("/catalog/_meta/rules-index.json", server.takeRequest().path)

        assertEquals("AB1234", SmsCodeUtils.parseSmsCodeResultIfExists(app, "Bank ref AB1234 for your transfer")?.code)
        assertEquals("482913", SmsCodeUtils.parseSmsCodeResultIfExists(app, "ACME sign-in pin 482913")?.code)
        assertNull(SmsCodeUtils.parseSmsCodeResultIfExists(app, "Your parcel is at the door"))

        shadowOf(app).grantPermissions(android.Manifest.permission.BROADCAST_SMS)
        app.sendBroadcast(
            Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", arrayOf<Any>(deliverPdu("10690000", "[ACME] sign-in pin 551177")))
                .putExtra("format", "3gpp"),
        )
        shadowOf(android.os.Looper.getMainLooper()).idle()
        var record = db.smsMsgDao().getAll().firstOrNull()
        for (i in 0 until 100) {
            if (record != null) break
            Thread.sleep(100)
            record = db.smsMsgDao().getAll().firstOrNull()
        }
        println("Recorded SMS: ${record?.sender} code=${record?.smsCode} company=${record?.company}")
        assertEquals("551177", record?.smsCode)
    }
}
