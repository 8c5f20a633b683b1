/*
 * Drives the SMS code rules route end to end under Robolectric, with a MockWebServer standing in
 * for the official rule catalogue. The test saves the server's URL as the catalogue source before
 * the screen opens. It then walks one rule through add, in-form test, save, edit, delete and undo,
 * waiting for a visible label after each click. Last, it refreshes the catalogue. The two queued
 * responses are served in order, first the file list and then the rules of the listed file. The
 * server and Koin are stopped after the test so the next application start begins fresh.
 */
package io.github.dalbetor.relay.ui.smscoderule

import android.view.View
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.sms.SmsCodeUtils
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.home.openDetailRoute
import io.github.dalbetor.relay.ui.nav.SmsCodeRulesRoute
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The SMS code rules route: add, test, edit, delete with undo, refresh the official catalogue. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class SmsCodeRuleScreensTest {
    /**
     * Started at construction so its URL exists before the test stores it as the catalogue source.
     */
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        server.shutdown()
        // Koin is global; without stopping it, the next test's application could not start its own
        // context.
        stopKoin()
    }

    private fun click(view: View, label: String) = clickLabel(view, label, layout = true)

    private fun type(view: View, label: String, text: String) = type(view, label, text, layout = true)

    @Test
    fun rulesAreAddedTestedEditedDeletedWithUndoAndTheCatalogueRefreshes() {
        val app = ApplicationProvider.getApplicationContext<SmsCodeApplication>()
        server.enqueue(MockResponse().setBody("""{"files":["acme.json"]}"""))
        server.enqueue(MockResponse().setBody("""{"rules":[{"id":"acme","company":"ACME","keywords":["ACME"],"regexes":["pin ([0-9]{6})"]}]}"""))
        // Must run before the screen opens, so that Refresh fetches from the mock server and not
        // from the real catalogue.
        runBlocking { SmsCodeUtils.saveOfficialRuleSourceUrl(app, server.url("/rules").toString()) }
        val (view, nav) = showMainScreen(themed = true)
        openDetailRoute(nav, SmsCodeRulesRoute())
        waitFor(view, "No custom rules yet")

        click(view, "Add rule")
        waitFor(view, "Code regex")
        type(view, "Company", "Bank")
        type(view, "Keyword", "Bank")
        type(view, "Code regex", "ref ([A-Z]{2}[0-9]{4})")
        type(view, "Test", "Bank ref AB1234 for your transfer")
        // Runs the typed regex on the sample text: "ref AB1234" matches, and group 1 gives the
        // code AB1234 shown below.
        click(view, "Test")
        waitFor(view, "Code found: AB1234")
        click(view, "Save")
        waitFor(view, "1. Bank")

        click(view, "Edit rule")
        waitFor(view, "Code regex")
        // The edit form must come back filled with the saved rule, so the company field shows Bank
        // again.
        waitFor(view, "Bank")
        type(view, "Company", "My Bank")
        click(view, "Save")
        waitFor(view, "1. My Bank")
        // Checks the edited rule outside the UI: the app's parser finds the keyword Bank and takes
        // AB1234 from the regex group.
        assertEquals("AB1234", runBlocking { SmsCodeUtils.parseSmsCodeResultIfExists(app, "Bank ref AB1234") }?.code)

        click(view, "Delete")
        // present = false waits until the row disappears rather than until it appears.
        waitFor(view, "1. My Bank", present = false)
        waitFor(view, "Undo")
        click(view, "Undo")
        waitFor(view, "1. My Bank")

        // Consumes both queued responses; the catalogue rule is then listed as company followed by
        // its id in brackets.
        click(view, "Refresh")
        waitFor(view, "1. ACME [acme]")
        println("Rules screen shows: ${nodes(view, layout = true).flatMap { it.labels() }}")
    }
}
