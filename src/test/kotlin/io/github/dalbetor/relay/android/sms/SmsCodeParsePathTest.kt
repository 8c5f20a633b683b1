package io.github.dalbetor.relay.android.sms

import android.content.Intent
import android.provider.Telephony
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.deliverPdu
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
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
 * The preference store is a process-wide singleton bound to the first test's files, so each of
 * the two tests runs in its own class (a fresh JVM).
 */
abstract class SmsReceiverTestBase {
    protected val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        server.shutdown()
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<AppDatabase>().clearAllTables() }
        stopKoin()
    }

    protected fun deliver(app: SmsCodeApplication, sender: String, body: String) {
        shadowOf(app).grantPermissions(android.Manifest.permission.BROADCAST_SMS)
        app.sendBroadcast(
            Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION)
                .putExtra("pdus", arrayOf<Any>(deliverPdu(sender, body)))
                .putExtra("format", "3gpp"),
        )
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    protected suspend fun <T> waitFor(read: suspend () -> List<T>): List<T> {
        repeat(100) { read().takeIf { it.isNotEmpty() }?.let { return it }; Thread.sleep(100) }
        return read()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class SmsCodeParsePathTest : SmsReceiverTestBase() {
    @Test
    fun userAndCatalogueRulesFindTheCodeAndTheReceiverRecordsIt() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<SmsCodeApplication>()
        val db = GlobalContext.get().get<AppDatabase>()
        db.smsCodeRuleDao().insert(SmsCodeRule(company = "Bank", codeKeyword = "Bank", codeRegex = "ref ([A-Z]{2}[0-9]{4})"))
        // As the rule editor does after a save: the parser reads the user's rules afresh.
        SmsCodeUtils.invalidateUserRuleCache()
        server.enqueue(MockResponse().setBody("""{"files":["rules/acme.json"]}"""))
        server.enqueue(MockResponse().setBody("""{"rules":[{"id":"acme","company":"ACME","keywords":["ACME"],"regexes":["pin ([0-9]{6})"]}]}"""))
        SmsCodeUtils.saveOfficialRuleSourceUrl(app, server.url("/catalog").toString())
        val refresh = SmsCodeUtils.refreshOfficialRules(app)
        assertTrue(refresh.errorMessage, refresh.success)
        assertEquals("/catalog/_meta/rules-index.json", server.takeRequest().path)

        assertEquals("AB1234", SmsCodeUtils.parseSmsCodeResultIfExists(app, "Bank ref AB1234 for your transfer")?.code)
        assertEquals("482913", SmsCodeUtils.parseSmsCodeResultIfExists(app, "ACME sign-in pin 482913")?.code)
        assertNull(SmsCodeUtils.parseSmsCodeResultIfExists(app, "Your parcel is at the door"))

        deliver(app, "10690000", "[ACME] sign-in pin 551177")
        val record = waitFor { db.smsMsgDao().getAll() }.firstOrNull()
        println("Recorded SMS: ${record?.sender} code=${record?.smsCode} company=${record?.company}")
        assertEquals("551177", record?.smsCode)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class SmsBlacklistHitTest : SmsReceiverTestBase() {
    @Test
    fun blacklistedSenderIsRecordedAsAHit() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<SmsCodeApplication>()
        AppPreferencesDataStore.setBoolean(app, "pref_enable_sms_blacklist", true)
        AppPreferencesDataStore.setString(app, "pref_sms_blacklist_numbers", "10698888")
        deliver(app, "10698888", "Big sale today only")
        val hits = waitFor { GlobalContext.get().get<AppDatabase>().smsBlacklistHitDao().getRecent(10) }
        println("Blacklist hits: ${hits.map { "${it.sender} ${it.matchType} ${it.pattern}" }}")
        assertEquals("10698888", hits.single().sender)
    }
}
