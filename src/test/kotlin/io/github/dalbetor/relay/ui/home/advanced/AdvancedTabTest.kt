/*
 * Walks the Advanced tab of the main screen and the pages it opens, checking both what they show
 * and that each setting reaches the code that acts on it. AdvancedTabTestBase holds the shared
 * state: a MockWebServer for each test instance, plus the view and NavHostController that start()
 * fills from showMainScreen. It also holds helpers for waiting, clicking, typing into dialogs and
 * fetching Koin objects. start() must run before any helper that reads view. The tests check the
 * relay switch against EventPipeline, the keep-alive service start, the remote agent's HTTP calls
 * in order, the intercept list inside the phone hook, and a low-battery alert sent through a
 * webhook sender.
 */
package io.github.dalbetor.relay.ui.home.advanced

import android.app.AlarmManager
import android.content.Context
import android.provider.Telephony
import android.content.Intent
import android.os.BatteryManager
import android.view.View
import androidx.navigation.NavHostController
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.deliverPdu
import io.github.dalbetor.relay.xp.XposedEntryTest.FakeInboundSmsHandler
import io.github.libxposed.host.LocalXposedFramework
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import io.github.dalbetor.relay.domain.pipeline.EventPipeline
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.feature.reminder.BatteryReminderSchedulerFacade
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.home.openDetailRoute
import io.github.dalbetor.relay.domain.system.ForwardKeepAliveService
import io.github.dalbetor.relay.ui.nav.ForwardKeepAliveRoute
import io.github.dalbetor.relay.ui.nav.RelayConfigRoute
import io.github.dalbetor.smscode.db.entity.Sender
import io.github.dalbetor.smscode.db.entity.SmsMsg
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The Advanced tab and the pages it leads to, from the main screen the app shows. Each class holds
 * two tests: a third MainScreen in one JVM stopped navigating (cause not found yet).
 */
abstract class AdvancedTabTestBase {
    /**
     * JUnit builds a new instance for every test method, so each test gets its own started server;
     * tearDown shuts it.
     */
    protected val server = MockWebServer().apply { start() }
    /**
     * Both lateinit fields are set only by start(); any helper that touches view before it throws.
     */
    protected lateinit var navController: NavHostController
    protected lateinit var view: View

    @After
    fun tearDown() {
        server.shutdown()
        stopKoin()
    }

    /**
     * A bare idle() inside these tests means the shared idle helper with 500.
     */
    protected fun idle() = idle(500)

    /**
     * Polls the condition up to 50 times, 100 ms apart, idling before each check. A failure's
     * message is the screen's current texts, which shows where navigation stopped.
     */
    protected fun waitUntil(condition: () -> Boolean) =
        assertTrue(texts().toString(), (1..50).any { Thread.sleep(100); idle(); condition() })

    protected fun start() {
        // showMainScreen returns the root view and its nav controller as a pair, stored here for
        // every later helper.
        showMainScreen(idleMs = 500).let { (v, n) -> view = v; navController = n }
    }

    /** Opens one page the way a user does: the Advanced tab, then its entry. */
    protected fun openAdvancedEntry(title: String) {
        tagged(view, "main_tab_advanced").click()
        // The tab click is not awaited, so the entry must be composed before click(title) looks
        // for it.
        waitUntil { title in texts() }
        click(title)
    }

    protected fun texts() = texts(view)

    /** Clicks the innermost clickable node that shows text. */
    protected fun click(text: String, root: View = view) = click(root, text, 500)

    /** Types text into the open dialog's field and confirms. */
    protected fun enterInDialog(text: String) {
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        type(dialog, null, text, 500)
        // Confirm is searched inside the dialog's window, not the activity's view.
        click("Confirm", dialog)
    }

    /**
     * Resolves from the running Koin context, so tests act on the same repository, database and
     * pipeline objects the app's screens use.
     */
    protected fun <T : Any> koin(type: Class<T>): T = GlobalContext.get().get(type.kotlin)
}

/** The Advanced tab and the relay page. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class AdvancedTabTest : AdvancedTabTestBase() {
    @Test
    fun advancedTabListsItsPagesAndOpensRelaySettings() {
        start()
        tagged(view, "main_tab_advanced").click()
        waitUntil { "Relay settings" in texts() }
        println("Advanced tab shows: ${texts()}")
        // Every entry the tab offers must be present; extra texts do not fail the check.
        assertTrue(texts().containsAll(listOf("Relay settings", "Background keep-alive", "Reminders", "Scheduled tasks", "Intercept", "Remote agent", "Verification settings", "Code rules", "Blacklist hits")))
        click("Relay settings")
        waitUntil { "SMS dedup window" in texts() }
        // The senders and rules lists lead back to the relay page.
        for ((entry, page) in listOf("Senders" to "Add sender", "Notification rules" to "Forwarding rules")) {
            click(entry)
            // The target page is recognised by its label among all nodes' labels rather than by
            // texts().
            waitUntil { page in nodes(view).flatMap { it.labels() } }
            // After Back, the relay page's dedup row must show again before the next entry is
            // clicked.
            clickLabel(view, "Back")
            waitUntil { "SMS dedup window" in texts() }
        }
    }

    @Test
    fun relaySwitchAndDedupWindowPersistAndThePipelineObeysThem() {
        start()
        // Goes straight to the relay page through the nav controller instead of the tab.
        openDetailRoute(navController, RelayConfigRoute())
        waitUntil { "SMS dedup window" in texts() }
        click("SMS dedup window")
        enterInDialog("30")
        val settings = koin(SettingsPreferencesRepository::class.java)
        // The dialog's value is saved asynchronously, so the repository is polled until it reads
        // 30.
        waitUntil { runBlocking { settings.getRelaySettings() }.smsForwardDedupWindowSec == 30 }

        click("Relay")
        // The wait requires relayFeaturesEnabled to become false, so one click on Relay must turn
        // relay features off from a state where they were on.
        waitUntil { !runBlocking { settings.getRelaySettings() }.relayFeaturesEnabled }
        val sms = RelayEvent(SmsMsg.MSG_TYPE_SMS, from = "10690000", content = "Your code is 246810", smsCode = "246810")
        // An SMS that already carries a code is sent straight into the pipeline; with relay off,
        // the result must name exactly this blocked reason.
        val result = runBlocking { koin(EventPipeline::class.java).process(sms) }
        assertEquals("relay features are off", result.blockedReason)
    }
}

/** The keep-alive and remote-agent pages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class AdvancedPagesTest : AdvancedTabTestBase() {
    @Test
    fun keepAlivePageStartsTheDedicatedService() {
        start()
        openDetailRoute(navController, ForwardKeepAliveRoute)
        waitUntil { "Dedicated keep-alive service" in texts() }
        click("Dedicated keep-alive service")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Waits until any service start is recorded. nextStartedService then takes that start,
        // which must be the keep-alive service.
        waitUntil { app.peekNextStartedService() != null }
        assertEquals(ForwardKeepAliveService::class.java.name, app.nextStartedService.component!!.className)
        // Besides starting the service, the click must store the dedicated-service flag in the
        // diagnostics settings.
        assertTrue(runBlocking { koin(SettingsPreferencesRepository::class.java).getDiagnosticsSettings() }.keepAliveDedicatedService)
    }

    @Test
    fun remoteAgentBindsByCodeThenPushesConfigAndUploadsRecords() {
        // MockWebServer answers in the order queued. Bind returns deviceId 7 and token tok, which
        // the later paths (/api/devices/7/…) and the Bearer header must reuse. The push and the
        // upload get the next two bodies.
        server.enqueue(MockResponse().setBody("""{"deviceId":7,"token":"tok"}"""))
        server.enqueue(MockResponse().setBody("{}"))
        server.enqueue(MockResponse().setBody("""{"inserted":0}"""))
        start()
        openAdvancedEntry("Remote agent")
        waitUntil { "Server URL" in texts() }
        click("Server URL")
        enterInDialog(server.url("/").toString())
        // The page must show the saved URL with its trailing slash removed.
        waitUntil { server.url("").toString().trimEnd('/') in texts() }
        click("Bind code")
        enterInDialog("482913")
        click("Bind")
        waitUntil { "Push local config" in texts() }
        // takeRequest hands back requests in arrival order, waiting at most 10 s for each.
        val bind = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/api/devices/bind", bind.path)
        // The bind code entered in the dialog travels in the bind request's body.
        assertTrue(bind.body.readUtf8().contains("482913"))

        click("Push local config")
        // requestCount counts every request so far, so 2 means the push came after the bind.
        waitUntil { server.requestCount == 2 }
        val push = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("PUT /api/devices/7/config", "${push.method} ${push.path}")
        // The token from the bind response must come back as the bearer credential.
        assertEquals("Bearer tok", push.getHeader("Authorization"))
        click("Upload recent records")
        // A third request means the upload was sent after the push.
        waitUntil { server.requestCount == 3 }
        val records = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST /api/devices/7/records", "${records.method} ${records.path}")
    }
}

/** The intercept lists and the battery reminder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class AdvancedAlertsTest : AdvancedTabTestBase() {
    @Test
    fun interceptNumberListBlocksThatSenderInThePhoneHook() {
        start()
        openAdvancedEntry("Intercept")
        waitUntil { "SMS blacklist" in texts() }
        click("SMS blacklist")
        click("Numbers")
        enterInDialog("10086")
        click("Block matching SMS")
        val prefs = koin(PreferenceDataSource::class.java)
        // Both the block action and the number must be stored before the hook's preferences are
        // built from them.
        waitUntil { runBlocking { prefs.getBoolean("pref_sms_blacklist_action_block", false) && prefs.getString("pref_sms_blacklist_numbers", "") == "10086" } }

        // The app's settings as the hook reads them from its remote preferences (the test plays the publishing step).
        val app = RuntimeEnvironment.getApplication()
        val remote = app.getSharedPreferences("remote", Context.MODE_PRIVATE)
        // commit() writes synchronously, so the values are in place before the framework below
        // reads this file.
        runBlocking {
            remote.edit().putBoolean("pref_enable", true)
                .putBoolean("pref_enable_sms_blacklist", prefs.getBoolean("pref_enable_sms_blacklist", false))
                .putString("pref_sms_blacklist_numbers", prefs.getString("pref_sms_blacklist_numbers", ""))
                .putBoolean("pref_sms_blacklist_action_block", prefs.getBoolean("pref_sms_blacklist_action_block", false))
                .commit()
        }
        // The framework serves this preferences file to the hook that loadIntoPhone loads.
        val framework = LocalXposedFramework { remote }
        loadIntoPhone(framework)
        // The handler is built and called through framework.invoke, so those calls run through the
        // hooks loadIntoPhone installed.
        val handler = framework.invoke(FakeInboundSmsHandler::class.java.constructors.single(), null, "GsmInboundSmsHandler", app) as FakeInboundSmsHandler
        val dispatch = FakeInboundSmsHandler::class.java.getMethod("dispatchIntent", Intent::class.java, String::class.java, String::class.java)
        // 10086 is on the list and 10010 is not. Each goes in as a 3GPP SMS_DELIVER intent
        // carrying one PDU with the same text.
        for (from in listOf("10086", "10010")) {
            val sms = Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
                .putExtra("pdus", arrayOf<Any>(deliverPdu(from, "Meeting moved to noon")))
                .putExtra("format", "3gpp")
            framework.invoke(dispatch, handler, sms, null, null)
        }
        idle()
        // Only the SMS from the listed number is held back.
        assertEquals(1, handler.broadcasts.size)
    }

    @Test
    fun lowBatteryReminderAlertGoesThroughTheChosenSender() {
        start()
        val context = RuntimeEnvironment.getApplication()
        // The id that insert returns becomes the low-battery channel below, so the alert must go
        // to this sender's webhook.
        val senderId = runBlocking {
            koin(AppDatabase::class.java).senderDao().insert(
                Sender(id = 0, type = 3, name = "hook", status = 1, jsonSetting = server.webhook("/battery")),
            )
        }
        // One queued answer for the single alert request this test expects.
        server.enqueue(MockResponse().setBody("ok"))
        runBlocking {
            koin(SettingsPreferencesRepository::class.java).updateSpecialAlertSettings(
                SpecialAlertSettingsUpdate(lowBatteryReminderEnabled = true, lowBatteryThreshold = 20, lowBatteryChannelId = senderId.toString()),
            )
        }
        // A battery level of 12 on a scale of 100 is 12 %, below the threshold of 20, so the check
        // must alert. Being sticky, the broadcast stays readable after it was sent.
        @Suppress("DEPRECATION")
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 12).putExtra(BatteryManager.EXTRA_SCALE, 100),
        )
        // What the reminders page does when the low-battery reminder is switched on.
        BatteryReminderSchedulerFacade.scheduleNext(context, "ui_toggle", true)
        // Fires the scheduled alarm's PendingIntent at once instead of waiting for its time.
        shadowOf(context.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.operation!!.send()
        idle()

        val alert = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/battery", alert.path)
        // The alert body carries the battery level as a percentage.
        assertTrue(alert.body.readUtf8().contains("12%"))
    }
}
