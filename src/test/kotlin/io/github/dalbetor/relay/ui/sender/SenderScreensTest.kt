/*
 * Exercises the sender screens against the Koin-provided database and a MockWebServer that is
 * started with the test object and shut down after it. Node lookup matches a text prefix or a
 * content description, typing goes through the nearest SetText ancestor, and swipeLeft and
 * dragDown replay raw touch gestures on the decor view. The first test composes the nav graph on
 * the senders route and covers adding, testing, enabling, reordering and swipe-deleting with undo.
 * The second composes SenderConfigScreen alone and saves one sender from each of the twenty forms.
 */
package io.github.dalbetor.relay.ui.sender

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.nav.MainRoute
import io.github.dalbetor.relay.ui.nav.SendersRoute
import io.github.dalbetor.relay.ui.nav.buildNavGraph
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The senders route of the app's nav graph: add a webhook through the type grid and its form,
 * test it against a local server, save it; a second one without URL is refused when enabled;
 * the first one is swiped away and brought back with undo.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class SenderScreensTest {
    private val server = MockWebServer().apply { start() }
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val root: View get() = activity.window.decorView

    @After
    fun tearDown() {
        server.shutdown()
        runBlocking(Dispatchers.IO) { GlobalContext.get().get<AppDatabase>().clearAllTables() }
        stopKoin()
    }

    /**
     * Four rounds of 100 ms sleep and a 200 ms idle give background work and the main looper time
     * after each action.
     */
    private fun idle() = repeat(4) {
        Thread.sleep(100)
        idle(200)
    }

    private fun nodes() = nodes(root)

    private fun texts() = nodes().flatMap { it.labels(false) }

    /**
     * Matches by prefix, so longer texts such as "Deleted My hook" are found by their start;
     * throws when nothing matches.
     */
    private fun node(text: String) = nodes().first { n ->
        n.texts().any { it.startsWith(text) } || text in n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
    }

    private fun click(text: String) {
        node(text).click()
        idle()
    }

    private fun type(label: String, value: String) {
        generateSequence(node(label)) { it.parent }.first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    /**
     * The switch is told apart by a content description that contains the sender's name.
     */
    private fun switchOf(name: String) = nodes().first { n ->
        n.config.getOrNull(SemanticsProperties.ToggleableState) != null &&
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(name)
    }

    /**
     * Swipes leftward from the row's right edge to x = 10, each event 16 ms after the last. For a
     * row ending at 1000 px the xs are 1000, 900, 700, 400 and 10.
     */
    private fun swipeLeft(text: String) {
        val bounds = node(text).boundsInWindow
        val y = bounds.center.y
        val start = SystemClock.uptimeMillis()
        val xs = listOf(bounds.right, bounds.right - 100, bounds.right - 300, bounds.right - 600, 10f)
        xs.forEachIndexed { i, x ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; xs.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16L, action, x, y, 0))
            idle(16)
        }
        idle()
    }

    /**
     * Presses the handle's center and moves it down by 0, 30, 120, 240 and 400 px, releasing at
     * 400. It then forces a measure and layout so the moved row settles.
     */
    private fun dragDown(handle: SemanticsNode) {
        val c = handle.boundsInWindow.center
        val start = SystemClock.uptimeMillis()
        val dys = listOf(0f, 30f, 120f, 240f, 400f, 400f)
        dys.forEachIndexed { i, dy ->
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; dys.lastIndex -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 16L, action, c.x, c.y + dy, 0))
            idle(16)
        }
        idle()
        composeRoot(root)!!.measureAndLayoutForTest()
        idle()
    }

    @Test
    fun addTestEnableAndSwipeDeleteAWebhookSender() {
        activity.setContent {
            val nav = rememberNavController()
            NavHost(nav, startDestination = SendersRoute()) {
                buildNavGraph(onBack = { nav.popBackStack() }, onNavigate = { nav.navigate(it) }) { composable<MainRoute> {} }
            }
        }
        idle()
        // A fresh database shows the empty-list hint.
        assertTrue(texts().contains("No senders yet. Tap + to add one."))

        click("Add sender")
        click("Webhook")
        println("Webhook form shows: ${texts()}")
        type("Name", "My hook")
        type("Webhook URL", server.url("/hook").toString())
        // A response is queued before Send test so the test request is answered.
        server.enqueue(MockResponse().setBody("ok"))
        click("Send test")
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS)!!.body.readUtf8().contains("Test message from SMS Relay"))
        idle()
        assertTrue(texts().contains("Test sent"))
        click("Save")

        click("Add sender")
        click("Webhook")
        type("Name", "No url")
        // A second webhook with no URL can be saved, but it is stored switched off.
        click("Save")
        println("Sender list shows: ${texts()}")
        assertEquals(ToggleableState.On, switchOf("My hook").config[SemanticsProperties.ToggleableState])
        val noUrl = switchOf("No url")
        assertEquals(ToggleableState.Off, noUrl.config[SemanticsProperties.ToggleableState])
        noUrl.click()
        idle()
        // Turning it on is refused with the URL-required message.
        assertTrue(texts().contains("Could not enable the sender: The webhook URL is required"))

        // Drags the first reorder handle found down by 400 px.
        dragDown(nodes().first { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Drag to reorder") })
        val priorities = runBlocking { GlobalContext.get().get<AppDatabase>().senderDao().getAll() }.associate { it.name to it.priority }
        println("After dragging the first row down: $priorities")
        // After the drag, My hook holds priority 2 and No url priority 1.
        assertEquals(mapOf("My hook" to 2, "No url" to 1), priorities)

        swipeLeft("My hook")
        // The swipe removes the row and shows a message starting with "Deleted My hook".
        assertTrue(texts().any { it.startsWith("Deleted My hook") })
        click("Undo")
        // The undo window is a coroutine delay on the composition's dispatcher: real time.
        Thread.sleep(5200)
        // Robolectric draws no frame, and a frame is where Compose runs the list's pending remeasure.
        repeat(8) { if (!texts().contains("My hook")) { composeRoot(root)!!.measureAndLayoutForTest(); idle() } }
        println("After undo the list shows: ${texts()}")
        assertTrue(texts().contains("My hook"))
    }

    @Test
    fun eachOfTheTwentyFormsOpensAndSaves() {
        // A mutable state outside the composition selects the form; key() gives each kind a fresh
        // SenderConfigScreen.
        val kindState = androidx.compose.runtime.mutableIntStateOf(0)
        val exits = mutableListOf<Int>()
        activity.setContent {
            androidx.compose.runtime.key(kindState.intValue) {
                // onSaveStatus appends the current kind, so exits records which forms finished
                // saving, in order.
                SenderConfigScreen(senderId = 0L, kind = kindState.intValue, onSaveStatus = { exits += kindState.intValue }, viewModel = org.koin.compose.viewmodel.koinViewModel())
            }
        }
        for (kind in 0..19) {
            kindState.intValue = kind
            idle()
            type("Name", "form $kind")
            click("Save")
        }
        val saved = runBlocking { GlobalContext.get().get<AppDatabase>().senderDao().getAll() }
        // Every form saved once, in order 0 to 19, and the stored types are exactly 0 to 19, one
        // sender per kind.
        assertEquals((0..19).toList(), exits)
        assertEquals((0..19).toList(), saved.filter { it.name.startsWith("form ") }.map { it.type }.sorted())
    }
}
