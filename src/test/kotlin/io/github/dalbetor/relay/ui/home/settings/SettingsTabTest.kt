package io.github.dalbetor.relay.ui.home.settings

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.home.MainActivity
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

/** The Settings tab from MainActivity: its sections show, and a switch changes a stored setting. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class SettingsTabTest {
    @After
    fun tearDown() = stopKoin()

    internal fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    internal fun nodes(view: View): List<SemanticsNode> {
        fun root(v: View): ViewRootForTest? =
            v as? ViewRootForTest ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    internal fun texts(view: View) = nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** Clicks the clickable node that holds (or whose children hold) the text. */
    internal fun click(view: View, text: String) {
        fun has(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } || n.children.any(::has)
        nodes(view).last { it.config.getOrNull(SemanticsActions.OnClick) != null && has(it) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** Starts the app with the privacy policy accepted and opens the Settings tab. */
    internal fun openSettingsTab(repository: SettingsPreferencesRepository): View {
        runBlocking { repository.setPrivacyPolicyAccepted(true) }
        val view = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        idle()
        nodes(view).first { it.config.getOrNull(SemanticsProperties.TestTag) == "main_tab_settings" }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertTrue((1..30).any { Thread.sleep(100); idle(); texts(view).contains("General") })
        return view
    }

    @Test
    fun settingsTabShowsItsSectionsAndAccordionModePersists() {
        val repository = GlobalContext.get().get<SettingsPreferencesRepository>()
        val view = openSettingsTab(repository)
        click(view, "General")
        println("Settings tab shows: ${texts(view)}")
        assertTrue(texts(view).containsAll(listOf("Accordion mode", "Show launcher icon", "Features", "Others")))

        val before = runBlocking { repository.getGeneralSettings().accordionMode }
        click(view, "Accordion mode")
        assertTrue((1..30).any { Thread.sleep(100); idle(); runBlocking { repository.getGeneralSettings().accordionMode } != before })
    }
}
