/*
 * Composes the app's nav graph in a bare ComponentActivity, starting on the rules route, and adds
 * a rule through the UI against the Koin-provided database. Helpers find nodes across every window
 * so dropdowns and dialogs are reachable. They click by text or content description and type by
 * invoking SetText on the nearest editable ancestor. The test seeds one sender and fills in an app
 * rule, checks that Add stays disabled until that sender is picked, and reads the single stored
 * rule back.
 */
package io.github.dalbetor.relay.ui.rule

import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.nav.MainRoute
import io.github.dalbetor.relay.ui.nav.RulesRoute
import io.github.dalbetor.relay.ui.nav.buildNavGraph
import io.github.dalbetor.smscode.db.entity.Sender
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.util.ReflectionHelpers

/** On the rules route a rule routing an app's notifications to a sender is added and saved, once a sender is chosen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class RuleScreensTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val db get() = GlobalContext.get().get<AppDatabase>()

    @After
    fun tearDown() {
        runBlocking(Dispatchers.IO) { db.clearAllTables() }
        stopKoin()
    }

    /**
     * Four rounds of 100 ms real sleep and a 200 ms idle, so coroutines on other threads and the
     * main looper both get time after each action.
     */
    private fun idle() = repeat(4) {
        Thread.sleep(100)
        idle(200)
    }

    /** Every window's semantics nodes, popups included. */
    private fun nodes(): List<SemanticsNode> {
        // WindowManagerGlobal keeps every attached root view in its mViews list, which is read by
        // reflection; views that yield no Compose root are dropped.
        val global = ReflectionHelpers.callStaticMethod<Any>(Class.forName("android.view.WindowManagerGlobal"), "getInstance")
        return ReflectionHelpers.getField<List<View>>(global, "mViews").mapNotNull(::composeRoot)
            .flatMap { it.semanticsOwner.unmergedRootSemanticsNode.all() }
    }

    private fun click(text: String) {
        nodes().first { n -> text in n.texts() || text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.click()
        idle()
    }

    private fun type(label: String, value: String) {
        // Walks up from the node showing the label to the first ancestor with a SetText action,
        // since the label text and the editable field need not be the same node.
        generateSequence(nodes().first { n -> label in n.texts() }) { it.parent }
            .first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    @Test
    fun addARuleRoutingAnAppToASender() {
        // The returned row ID is kept to check that it becomes the rule's senderId.
        val senderId = runBlocking { db.senderDao().insert(Sender(id = 0, type = 3, name = "Team hook", jsonSetting = "{}")) }
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = RulesRoute()) {
                // The trailing lambda registers an empty MainRoute destination in the graph.
                buildNavGraph(onBack = { nav.popBackStack() }, onNavigate = { nav.navigate(it) }) { composable<MainRoute> {} }
            }
        }
        idle()
        click("Add rule")
        click("Apps")
        click("Sender / app")
        type("Number or package name", "com.example.chat")
        // No sender chosen: Add is off (a rule without one fails the sender foreign key).
        val add = { generateSequence(nodes().first { "Add" in it.texts() }) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
        assertTrue(SemanticsProperties.Disabled in add().config)
        click("Team hook")
        assertFalse(SemanticsProperties.Disabled in add().config)
        click("Add")
        println("Rule list shows: ${nodes().flatMap { it.texts() }}")

        val rule = runBlocking { db.ruleDao().getAll() }.single()
        assertEquals(listOf("app", "package_name", "is", "com.example.chat"), listOf(rule.type, rule.filed, rule.check, rule.value))
        assertEquals(senderId, rule.senderId)
    }
}
