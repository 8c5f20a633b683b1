/*
 * Drives the Apps tab through the UI to add a deny rule on the Mail package's own filter page and
 * another on the global page's app-notification section. It then sends three notifications
 * straight into the EventPipeline and checks which rule, if any, blocks each one. The screen
 * helpers come from AppsTabTestBase. startAppsTab must run first, because row, texts and nav read
 * the view and controller it stores. The Mail package's database record is inserted before the tab
 * starts.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.domain.pipeline.EventPipeline
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.nav.GlobalForwardFilterRoute
import io.github.dalbetor.smscode.db.entity.AppInfo
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Filter rules added on the per-app and global filter pages, reached from the Apps tab, hold back what they match. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class AppForwardFilterScreenTest : AppsTabTestBase() {
    @Test
    fun perAppAndGlobalFilterRulesAddedOnTheirPagesAreAppliedByThePipeline() {
        val db = GlobalContext.get().get<AppDatabase>()
        runBlocking { db.appInfoDao().insert(AppInfo(packageName = "com.example.mail", isForwarding = true)) }
        startAppsTab()
        row("Mail").click(idleMs = 200)
        waitFor { "Forward filter" in texts() }
        row("Forward filter").click(idleMs = 200)
        waitFor { "App rules" in texts() }
        println("App filter page shows: ${texts()}")
        addDenyRule("promo")
        waitFor { "promo" in texts() }

        // Navigates by route instead of by taps; nav is the controller that startAppsTab stored.
        nav.navigate(GlobalForwardFilterRoute())
        waitFor { "Global forward filter" in texts() }
        // Opens the app-notification section of the global filter page, so the lottery rule is
        // added there.
        row("App notifications").click(idleMs = 200)
        addDenyRule("lottery")
        waitFor { "lottery" in texts() }
        println("Global filter page shows: ${texts()}")

        val pipeline = GlobalContext.get().get<EventPipeline>()
        // All three events are app notifications from the package that got the per-app rule, so
        // only the content differs between the cases.
        fun notification(text: String) = RelayEvent(SmsMsg.MSG_TYPE_APP_NOTIFY, from = "Mail", content = text, packageName = "com.example.mail")
        val app = runBlocking { pipeline.process(notification("promo codes inside")) }
        val global = runBlocking { pipeline.process(notification("you won the lottery")) }
        val plain = runBlocking { pipeline.process(notification("meeting at 10")) }
        // The blocked reason names the matching rule: "promo" text must hit the per-app rule and
        // "lottery" text the global one.
        assertTrue(app.blockedReason, app.blockedReason!!.contains("app deny \"promo\""))
        assertTrue(global.blockedReason, global.blockedReason!!.contains("global deny \"lottery\""))
        // The plain text must not be blocked by a forward filter: a null reason gives null !=
        // true, which is true, so it passes.
        assertTrue(plain.blockedReason, plain.blockedReason?.contains("forward filter") != true)
    }
}
