package io.github.dalbetor.relay.ui.home

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.nav.FaqRoute
import io.github.dalbetor.relay.ui.nav.RecordsRoute
import java.nio.file.Files
import java.nio.file.attribute.PosixFilePermission
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The program's start: the application starts Koin, MainActivity asks for the privacy policy and
 * then shows the main tabs. Running this test prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class MainActivityStartTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun startAsksForThePrivacyPolicyThenShowsTheFiveTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(dialog).contains("Privacy policy"))
        click(dialog, "Accept")
        idle()

        val repository = GlobalContext.get().get<SettingsPreferencesRepository>()
        // The acceptance is stored off the main thread.
        assertTrue((1..50).any { Thread.sleep(100); idle(); runBlocking { repository.isPrivacyPolicyAccepted() } })
        val screen = texts(activity.window.decorView)
        println("First screen shows: $screen")
        assertTrue(screen.containsAll(listOf("Overview", "Forward", "Records", "Advanced", "Settings")))

        tagged(activity.window.decorView, "main_tab_records").click(idleMs = 1000)
        val records = tagged(activity.window.decorView, "main_tab_records")
        assertEquals(true, records.config.getOrNull(SemanticsProperties.Selected))
        // Other apps can't write into the app's files.
        assertFalse(PosixFilePermission.OTHERS_WRITE in Files.getPosixFilePermissions(activity.filesDir.toPath()))
    }

    @Test
    fun detailRouteOpensAndClosesAndRequestedTabMovesThePager() {
        val requestedTab = mutableStateOf<Any?>(null)
        val (view, navController) = showMainScreen(requestedTab, idleMs = 1000)
        openDetailRoute(navController, FaqRoute)
        idle()
        assertTrue(texts(view).toString(), texts(view).contains("FAQ"))
        assertTrue(closeDetailRoute(navController, FaqRoute))
        idle()
        assertFalse(texts(view).contains("FAQ"))

        requestedTab.value = RecordsRoute
        idle()
        assertEquals(null, requestedTab.value)
        val records = tagged(view, "main_tab_records")
        assertEquals(true, records.config.getOrNull(SemanticsProperties.Selected))

        // A move back over three tabs ends exactly on its page, not a pixel short.
        tagged(view, "main_tab_settings").click(idleMs = 1000)
        tagged(view, "main_tab_apps").click(idleMs = 3000)
        val pager = nodes(view, layout = true)
            .first { (it.config.getOrNull(SemanticsProperties.HorizontalScrollAxisRange)?.maxValue?.invoke() ?: 0f) > 0f }
        assertEquals(pager.size.width.toFloat(), pager.config[SemanticsProperties.HorizontalScrollAxisRange].value())
    }
}
