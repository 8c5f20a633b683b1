/*
 * Exercises the Apps tab over Robolectric's package manager, where packages labelled Chat and Mail
 * (com.example.chat and com.example.mail) must be installed. The first test searches for mail and
 * expects Chat to drop out of the list. It then flips Mail's switch and checks that only Mail gets
 * a stored app row, with forwarding on. The second test opens Mail's detail page, selects the one
 * inserted sender under Notification senders and saves. It checks the stored route rule for scope
 * 1 and com.example.mail.
 */
package io.github.dalbetor.relay.ui.home.appconfig

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.Sender
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Apps tab of the main screen, over packages installed in Robolectric's package manager. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class AppConfigScreenTest : AppsTabTestBase() {
    @Test
    fun appsTabListsInstalledAppsSearchNarrowsAndTheRelaySwitchPersists() {
        startAppsTab()
        println("Apps tab shows: ${texts()}")
        assertTrue(texts().containsAll(listOf("Apps", "Chat", "Mail")))

        // The search action (the one clickable without text or switch) opens the search field.
        clickable().first { it.allTexts().isEmpty() && it.config.getOrNull(SemanticsProperties.ToggleableState) == null }.click(idleMs = 200)
        type(view, null, "mail", layout = true)
        // Filtering is asynchronous, so the test waits until Chat is gone before checking Mail
        // remains.
        waitFor { "Chat" !in texts() }
        assertTrue("Mail" in texts())

        // The switch is picked by the texts of its row, so it is Mail's even if other switches are
        // on screen.
        val switch = nodes().first { n -> n.config.getOrNull(SemanticsProperties.ToggleableState) != null && "Mail" in n.parentRowTexts() }
        switch.click(idleMs = 200)
        val db = GlobalContext.get().get<AppDatabase>()
        waitFor { runBlocking { db.appInfoDao().getByPackageName("com.example.mail")?.isForwarding == true } }
        // Chat was never switched, so it has no row at all rather than one with forwarding off.
        assertTrue(runBlocking { db.appInfoDao().getByPackageName("com.example.chat") } == null)
    }

    @Test
    fun appDetailOpensFromTheListAndASenderIsBoundToItsNotifications() {
        val db = GlobalContext.get().get<AppDatabase>()
        val senderId = runBlocking { db.senderDao().insert(Sender(id = 0, type = 3, name = "hook", status = 1, jsonSetting = "{}")) }
        startAppsTab()
        row("Mail").click(idleMs = 200)
        waitFor { "Notification senders" in texts() }
        println("App detail shows: ${texts()}")
        row("Notification senders").click(idleMs = 200)
        waitFor { "hook" in texts() }
        row("hook").click(idleMs = 200)
        row("Save").click(idleMs = 200)
        // The list must hold exactly the inserted sender's id, bound at scope 1 for Mail's
        // package.
        waitFor { runBlocking { db.notifyRouteRuleDao().getSenderIdsByScopeAndPackage(1, "com.example.mail") } == listOf(senderId) }
    }
}
