package io.github.dalbetor.relay.ui.home

import android.os.Looper
import android.view.View
import java.time.Duration
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import io.github.dalbetor.uikit.common.AppSnackbarHostState
import io.github.dalbetor.uikit.foundation.LocalSnackbarHostState
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.nav.FaqRoute
import io.github.dalbetor.relay.ui.nav.RecordsRoute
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
import org.robolectric.Shadows.shadowOf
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun findRoot(v: View): ViewRootForTest? {
        if (v is ViewRootForTest) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findRoot(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun nodes(view: View): List<SemanticsNode> {
        val root = findRoot(view) ?: error("no compose root")
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    private fun texts(view: View) = nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    private fun click(view: View, predicate: (SemanticsNode) -> Boolean) {
        val node = nodes(view).first { predicate(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun tagged(tag: String): (SemanticsNode) -> Boolean = { it.config.getOrNull(SemanticsProperties.TestTag) == tag }

    @Test
    fun startAsksForThePrivacyPolicyThenShowsTheFiveTabs() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(texts(dialog).contains("Privacy policy"))
        click(dialog) { n -> n.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Accept" } } }
        idle()

        val repository = GlobalContext.get().get<SettingsPreferencesRepository>()
        // The acceptance is stored off the main thread.
        assertTrue((1..50).any { Thread.sleep(100); idle(); runBlocking { repository.isPrivacyPolicyAccepted() } })
        val screen = texts(activity.window.decorView)
        println("First screen shows: $screen")
        assertTrue(screen.containsAll(listOf("Overview", "Forward", "Records", "Advanced", "Settings")))

        click(activity.window.decorView, tagged("main_tab_records"))
        val records = nodes(activity.window.decorView).first(tagged("main_tab_records"))
        assertEquals(true, records.config.getOrNull(SemanticsProperties.Selected))
    }

    @Test
    fun detailRouteOpensAndClosesAndRequestedTabMovesThePager() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val requestedTab = mutableStateOf<Any?>(null)
        lateinit var navController: NavHostController
        activity.setContent {
            navController = rememberNavController()
            CompositionLocalProvider(LocalSnackbarHostState provides AppSnackbarHostState()) {
                MainScreen(requestedTab, navController)
            }
        }
        idle()
        val view = activity.window.decorView
        openDetailRoute(navController, FaqRoute)
        idle()
        assertTrue(texts(view).toString(), texts(view).contains("FAQ"))
        assertTrue(closeDetailRoute(navController, FaqRoute))
        idle()
        assertFalse(texts(view).contains("FAQ"))

        requestedTab.value = RecordsRoute
        idle()
        assertEquals(null, requestedTab.value)
        val records = nodes(view).first(tagged("main_tab_records"))
        assertEquals(true, records.config.getOrNull(SemanticsProperties.Selected))
    }
}
