/*
 * Enters edit mode on the Overview tab and adds the Links card from the add sheet. It then drags
 * the status card's handle downward with raw touch events and checks that both changes reach the
 * stored overview settings. The enabled cards are seeded in the repository before the activity
 * starts, so the screen opens with a known set. Stored values are polled through awaitStored
 * instead of being read once.
 */
package io.github.dalbetor.relay.ui.home.overview

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.OverviewSettingsUpdate
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** On the Overview tab, a card is added from the add sheet and another dragged down; both are stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class OverviewCardEditTest {

    @After
    fun tearDown() = stopKoin()

    /**
     * Every idle in this class lasts 300 ms.
     */
    private fun idle() = idle(300)

    /** The clickable nodes on screen (not on a pager page beside it). */
    private fun clickable(view: View) = nodes(view).filter { n ->
        n.config.getOrNull(SemanticsActions.OnClick) != null &&
            n.boundsInWindow.left >= 0 && n.boundsInWindow.right <= view.width
    }

    /** The clickable nodes that show or describe [label] themselves or through a child. */
    private fun buttons(view: View, label: String) = clickable(view).filter { n ->
        (n.children + n).any { c ->
            c.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label) ||
                label in c.texts()
        }
    }

    /**
     * Reads a value and re-reads it up to 30 more times, 100 ms apart with the UI idled in
     * between, until done accepts it. It returns the last value read even if done never held, so
     * the caller's assert reports that value.
     */
    private fun <T> awaitStored(read: suspend SettingsPreferencesRepository.() -> T, done: (T) -> Boolean): T {
        val repository = GlobalContext.get().get<SettingsPreferencesRepository>()
        var value = runBlocking { repository.read() }
        repeat(30) { if (!done(value)) { Thread.sleep(100); idle(); value = runBlocking { repository.read() } } }
        return value
    }

    @Test
    fun cardIsAddedAndReorderedAndBothAreStored() {
        runBlocking {
            GlobalContext.get().get<SettingsPreferencesRepository>()
                .updateOverviewSettings(OverviewSettingsUpdate(enabledCardIds = setOf("status", "app_info", "device_info", "chart")))
        }
        val activity = startMainActivity(idleMs = 300)
        val view = activity.window.decorView
        // After Edit, the top bar shows Done, which the next step uses as an anchor for the
        // unlabeled add button.
        buttons(view, "Edit").first().click(idleMs = 300)

        val done = buttons(view, "Done").first()
        // The add button is Done's other clickable neighbour in the top bar (its icon has no label).
        done.parent!!.children.first { it.id != done.id && it.config.getOrNull(SemanticsActions.OnClick) != null }.click(idleMs = 300)
        // The add sheet appears as a dialog; this waits up to 20 rounds of 100 ms for it to exist.
        repeat(20) { if (ShadowDialog.getLatestDialog() == null) { Thread.sleep(100); idle() } }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        println("Add sheet shows: ${texts(sheet)}")
        buttons(sheet, "Links").first().click(idleMs = 300)
        // orEmpty treats a not-yet-stored null set as empty while polling for "links".
        assertTrue(awaitStored({ getOverviewSettings().enabledCardIds }) { "links" in it.orEmpty() }!!.contains("links"))

        // Drag the status card's handle down past one step: the handle sits at the card's top end,
        // left of the 48 dp remove button.
        val status = tagged(view, "overview_card_status")
        val density = activity.resources.displayMetrics.density
        // x sits 60 dp in from the card's right edge: past the 48 dp remove button and onto the
        // handle.
        val x = status.boundsInWindow.right - 60 * density
        // y starts 24 dp below the card's top, on the handle, and is moved down from there.
        var y = status.boundsInWindow.top + 24 * density
        // All events share one down time, which makes them a single gesture; each event's time
        // advances 16 ms per step.
        val downTime = SystemClock.uptimeMillis()
        // Sends one event at the current x and y, recycles it, and idles so each move is handled
        // before the next one.
        fun send(action: Int, step: Int) {
            val event = MotionEvent.obtain(downTime, downTime + step * 16L, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            idle()
        }
        send(MotionEvent.ACTION_DOWN, 0)
        // Twelve moves of 10 dp carry the touch 120 dp down in total, and the UP comes at step 13.
        for (step in 1..12) {
            y += 10 * density
            send(MotionEvent.ACTION_MOVE, step)
        }
        send(MotionEvent.ACTION_UP, 13)

        // Only the first two ids are compared: after the drag, app_info must lead and status must
        // follow it.
        val order = awaitStored({ getOverviewSettings().cardOrder }) { it?.take(2) == listOf("app_info", "status") }
        println("Stored card order: $order")
        assertEquals(listOf("app_info", "status"), order?.take(2))
    }
}
