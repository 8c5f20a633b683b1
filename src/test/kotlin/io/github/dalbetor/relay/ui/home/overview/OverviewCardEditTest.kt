package io.github.dalbetor.relay.ui.home.overview

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.OverviewSettingsUpdate
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.home.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** On the Overview tab, a card is added from the add sheet and another dragged down; both are stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class OverviewCardEditTest {

    @After
    fun tearDown() = stopKoin()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    private fun nodes(view: View): List<SemanticsNode> {
        fun root(v: View): ViewRootForTest? = v as? ViewRootForTest
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }
        val out = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { out += n; n.children.forEach(::walk) }
        walk(root(view)!!.semanticsOwner.unmergedRootSemanticsNode)
        return out
    }

    /** The clickable nodes on screen (not on a pager page beside it). */
    private fun clickable(view: View) = nodes(view).filter { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.boundsInWindow.left >= 0 && n.boundsInWindow.right <= view.width
    }

    /** The clickable nodes that show or describe [label] themselves or through a child. */
    private fun buttons(view: View, label: String) = clickable(view).filter { n ->
        (n.children + n).any { c ->
            c.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label) ||
                c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == label }
        }
    }

    private fun click(node: SemanticsNode) {
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun <T> awaitStored(read: suspend SettingsPreferencesRepository.() -> T, done: (T) -> Boolean): T {
        val repository = GlobalContext.get().get<SettingsPreferencesRepository>()
        var value = runBlocking { repository.read() }
        repeat(30) { if (!done(value)) { Thread.sleep(100); idle(); value = runBlocking { repository.read() } } }
        return value
    }

    @Test
    fun cardIsAddedAndReorderedAndBothAreStored() {
        runBlocking {
            val repository = GlobalContext.get().get<SettingsPreferencesRepository>()
            repository.setPrivacyPolicyAccepted(true)
            repository.updateOverviewSettings(OverviewSettingsUpdate(enabledCardIds = setOf("status", "app_info", "device_info", "chart")))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val view = activity.window.decorView
        click(buttons(view, "Edit").first())

        val done = buttons(view, "Done").first()
        // The add button is Done's other clickable neighbour in the top bar (its icon has no label).
        click(done.parent!!.children.first { it.id != done.id && it.config.getOrNull(SemanticsActions.OnClick) != null })
        repeat(20) { if (ShadowDialog.getLatestDialog() == null) { Thread.sleep(100); idle() } }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        println("Add sheet shows: ${nodes(sheet).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }}")
        click(buttons(sheet, "Links").first())
        assertTrue(awaitStored({ getOverviewSettings().enabledCardIds }) { "links" in it.orEmpty() }!!.contains("links"))

        // Drag the status card's handle down past one step: the handle sits at the card's top end,
        // left of the 48 dp remove button.
        val status = nodes(view).first { it.config.getOrNull(SemanticsProperties.TestTag) == "overview_card_status" }
        val density = activity.resources.displayMetrics.density
        val x = status.boundsInWindow.right - 60 * density
        var y = status.boundsInWindow.top + 24 * density
        val downTime = SystemClock.uptimeMillis()
        fun send(action: Int, step: Int) {
            val event = MotionEvent.obtain(downTime, downTime + step * 16L, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            idle()
        }
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..12) {
            y += 10 * density
            send(MotionEvent.ACTION_MOVE, step)
        }
        send(MotionEvent.ACTION_UP, 13)

        val order = awaitStored({ getOverviewSettings().cardOrder }) { it?.take(2) == listOf("app_info", "status") }
        println("Stored card order: $order")
        assertEquals(listOf("app_info", "status"), order?.take(2))
    }
}
