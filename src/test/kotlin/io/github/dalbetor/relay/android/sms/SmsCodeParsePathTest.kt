/*
 * End-to-end tests of SMS ingress on the real application. They cover code extraction from user
 * rules and from a downloaded rule catalogue, recording of the parsed code when an SMS is
 * delivered, and blacklist hits. app, db, server, deliver and waitFor come from IngressTestBase.
 */
package io.github.dalbetor.relay.android.sms

import io.github.dalbetor.relay.testing.IngressTestBase
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.SmsCodeRule
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The preference store is a process-wide singleton bound to the first test's files, so each of
 * the two tests runs in its own class (a fresh JVM).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class SmsCodeParsePathTest : IngressTestBase() {
    @Test
    fun userAndCatalogueRulesFindTheCodeAndTheReceiverRecordsIt() = runBlocking {
        // The group captures two letters and four digits, so "ref AB1234" yields AB1234.
        db.smsCodeRuleDao().insert(SmsCodeRule(company = "Bank", codeKeyword = "Bank", codeRegex = "ref ([A-Z]{2}[0-9]{4})"))
        // As the rule editor does after a save: the parser reads the user's rules afresh.
        SmsCodeUtils.invalidateUserRuleCache()
        // Responses are served in the order they are queued: first the index listing
        // rules/acme.json, then that file's rules.
        server.enqueue(MockResponse().setBody("""{"files":["rules/acme.json"]}"""))
        server.enqueue(MockResponse().setBody("""{"rules":[{"id":"acme","company":"ACME","keywords":["ACME"],"regexes":["pin ([0-9]{6})"]}]}"""))
        SmsCodeUtils.saveOfficialRuleSourceUrl(app, server.url("/catalog").toString())
        val refresh = SmsCodeUtils.refreshOfficialRules(app)
        assertTrue(refresh.errorMessage, refresh.success)
        // The first request must be the index under the saved URL, which shows where refresh looks
        // before it fetches rule files.
        assertEquals("/catalog/_meta/rules-index.json", server.takeRequest().path)

        // Matched by the user rule through its Bank keyword.
        assertEquals("AB1234", SmsCodeUtils.parseSmsCodeResultIfExists(app, "Bank ref AB1234 for your transfer")?.code)
        // Matched by the catalogue rule downloaded above.
        assertEquals("482913", SmsCodeUtils.parseSmsCodeResultIfExists(app, "ACME sign-in pin 482913")?.code)
        // No keyword of either rule appears in this text, so no code is found.
        assertNull(SmsCodeUtils.parseSmsCodeResultIfExists(app, "Your parcel is at the door"))

        // The brackets around ACME still contain the keyword, so the receive path should extract
        // 551177.
        deliver("10690000", "[ACME] sign-in pin 551177")
        val record = waitFor { db.smsMsgDao().getAll() }.firstOrNull()
        println("Recorded SMS: ${record?.sender} code=${record?.smsCode} company=${record?.company}")
        assertEquals("551177", record?.smsCode)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class SmsBlacklistHitTest : IngressTestBase() {
    @Test
    fun blacklistedSenderIsRecordedAsAHit() = runBlocking {
        // Both preferences must be set before delivery, because they decide whether this SMS
        // counts as a hit.
        AppPreferencesDataStore.setBoolean(app, "pref_enable_sms_blacklist", true)
        AppPreferencesDataStore.setString(app, "pref_sms_blacklist_numbers", "10698888")
        deliver("10698888", "Big sale today only")
        val hits = waitFor { db.smsBlacklistHitDao().getRecent(10) }
        println("Blacklist hits: ${hits.map { "${it.sender} ${it.matchType} ${it.pattern}" }}")
        // single() fails on zero hits and on more than one, so a duplicate hit also fails the
        // test.
        assertEquals("10698888", hits.single().sender)
    }
}
