package io.github.dalbetor.relay.ui.home.appconfig

import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.home.MainScreen
import io.github.dalbetor.relay.ui.nav.AppsRoute
import io.github.dalbetor.relay.ui.nav.GlobalForwardFilterRoute
import io.github.dalbetor.relay.domain.pipeline.EventPipeline
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.smscode.db.entity.AppInfo
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.Dispatchers
import org.robolectric.shadows.ShadowDialog
import io.github.dalbetor.smscode.db.entity.Sender
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.foundation.LocalSnackbarHostState
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        clickable().first { it.allTexts().isEmpty() && it.config.getOrNull(SemanticsProperties.ToggleableState) == null }.click()
        nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("mail"))
        waitFor { "Chat" !in texts() }
        assertTrue("Mail" in texts())

        val switch = nodes().first { n -> n.config.getOrNull(SemanticsProperties.ToggleableState) != null && "Mail" in n.parentRowTexts() }
        switch.click()
        val db = GlobalContext.get().get<AppDatabase>()
        waitFor { runBlocking { db.appInfoDao().getByPackageName("com.example.mail")?.isForwarding == true } }
        assertTrue(runBlocking { db.appInfoDao().getByPackageName("com.example.chat") } == null)
    }

    @Test
    fun appDetailOpensFromTheListAndASenderIsBoundToItsNotifications() {
        val db = GlobalContext.get().get<AppDatabase>()
        val senderId = runBlocking { db.senderDao().insert(Sender(id = 0, type = 3, name = "hook", status = 1, jsonSetting = "{}")) }
        startAppsTab()
        row("Mail").click()
        waitFor { "Notification senders" in texts() }
        println("App detail shows: ${texts()}")
        row("Notification senders").click()
        waitFor { "hook" in texts() }
        row("hook").click()
        row("Save").click()
        waitFor { runBlocking { db.notifyRouteRuleDao().getSenderIdsByScopeAndPackage(1, "com.example.mail") } == listOf(senderId) }
    }
}
