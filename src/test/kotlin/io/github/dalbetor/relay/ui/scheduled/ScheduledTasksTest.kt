/*
 * Drives the scheduled tasks route from the main screen and checks it against
 * ScheduledTaskRepository from Koin. openList grants the SMS and phone-state permissions, deletes
 * every stored task and waits for the empty-list text, so each test starts with no tasks. The
 * first test rejects an invalid cron, saves a valid one, toggles the switch and deletes the task
 * through a dialog. The second inserts a task due every minute, fires its alarm by hand and checks
 * the SMS and the recorded run.
 */
package io.github.dalbetor.relay.ui.scheduled

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.engine.model.ScheduledTask
import io.github.dalbetor.relay.engine.service.ScheduledTaskRepository
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.home.openDetailRoute
import io.github.dalbetor.relay.ui.nav.ScheduledTasksRoute
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder

/** Scheduled SMS tasks, opened from the main screen's detail route, and the alarm that sends them. */
@RunWith(RobolectricTestRunner::class)
// The scheduler's package is instrumented, so its clock is Robolectric's.
@Config(application = SmsCodeApplication::class, instrumentedPackages = ["io.github.dalbetor.relay.mobilefeature.scheduled"])
class ScheduledTasksTest {

    @After
    fun tearDown() = stopKoin()

    private val repository get() = GlobalContext.get().get<ScheduledTaskRepository>()

    private fun idle() = idle(200)

    private fun waitFor(view: View, what: String, present: Boolean = true) = waitFor(view, what, present, tries = 50, exact = true)

    /** Clicks the nearest clickable node holding [label]. */
    private fun click(view: View, label: String) {
        // A node holds the label when it is clickable and it or any node below it shows the label.
        // A holder is skipped when one of its direct children also holds, so a button inside a
        // clickable card is picked over the card.
        fun SemanticsNode.holds() = config.getOrNull(SemanticsActions.OnClick) != null && all().any { label in it.labels(false) }
        nodes(view).first { n -> n.holds() && n.children.none { it.holds() } }.click(idleMs = 200)
    }

    private fun openList(): View {
        val application = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(application).grantPermissions(Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE)
        val (view, nav) = showMainScreen(idleMs = 200)
        // first() takes the flow's current list once; deleting each task by ID before the route
        // opens keeps stored tasks out of the list.
        runBlocking { repository.allTasksFlow.first().forEach { repository.deleteTask(it.id) } }
        openDetailRoute(nav, ScheduledTasksRoute)
        return view.also { waitFor(it, "No scheduled tasks") }
    }

    @Test
    fun aTaskIsCreatedListedSwitchedAndDeleted() {
        val view = openList()
        click(view, "New scheduled task")
        waitFor(view, "Cron")
        type(view, "Name", "Balance check", 200)
        click(view, "Cron")
        // 61 is outside cron's 0–59 minute range, so Save must be refused with the validation
        // message.
        type(view, "Cron expression", "61 8 * * *", 200)
        type(view, "Numbers", "10086", 200)
        type(view, "SMS content", "CXYE", 200)
        click(view, "Save")
        waitFor(view, "Not a valid cron expression")

        type(view, "Cron expression", "30 8 * * 1-5", 200)
        click(view, "Save")
        waitFor(view, "Balance check")
        println("Scheduled tasks list shows: ${nodes(view).flatMap { it.labels(false) }}")
        waitFor(view, "Cron: 30 8 * * 1-5")
        val stored = runBlocking { repository.allTasksFlow.first().single() }
        // The form's numbers and content are stored as typed, and the saved task's status is 1.
        assertEquals(listOf("10086", "CXYE", 1), listOf(stored.mobiles, stored.content, stored.status))
        assertTrue(stored.nextRunTime > 0)

        // The first node with both a toggle state and a click action; it is a lambda so it is
        // looked up again after each change.
        val switch = { nodes(view).first { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && it.config.getOrNull(SemanticsActions.OnClick) != null } }
        switch().click()
        waitFor(view, "SIM 0 · off")
        switch().click()
        waitFor(view, "SIM 0 · on")

        click(view, "🗑️")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor(dialog, "Delete this task?")
        click(dialog, "Delete")
        waitFor(view, "No scheduled tasks")
        assertTrue(runBlocking { repository.allTasksFlow.first() }.isEmpty())
    }

    @Test
    fun aDueTaskSendsItsSms() {
        openList()
        runBlocking {
            // With "* * * * *" the task is due every minute, so its next run is at most 60 s away.
            repository.insertTask(ScheduledTask(name = "Every minute", cronExpression = "* * * * *", mobiles = "10086", content = "CXLL"))
        }
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The device's SIM in slot 0.
        shadowOf(context.getSystemService(SubscriptionManager::class.java))
            .setActiveSubscriptionInfos(SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).buildSubscriptionInfo())
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        // 61 000 ms covers more than one full minute of the every-minute schedule.
        idle(61_000)
        // The system's part: the alarm set for the task's next run fires once that time has come.
        val alarm = alarms.peekNextScheduledAlarm()!!
        // The pending alarm must not be later than the stored next run plus those 61 000 ms.
        assertTrue(alarm.triggerAtMs <= runBlocking { repository.allTasksFlow.first().single() }.nextRunTime + 61_000)
        alarms.fireAlarm(alarm)
        // The send is looked for on the SmsManager for subscription 1, the ID given to the slot 0
        // SIM above.
        val sms = shadowOf(context.getSystemService(SmsManager::class.java)!!.createForSubscriptionId(1))
        // Polls up to 50 times; if nothing was sent, sent stays null and the assertion below fails
        // on two nulls.
        val sent = (1..50).firstNotNullOfOrNull { Thread.sleep(100); idle(); sms.lastSentTextMessageParams }
        assertEquals(listOf("10086", "CXLL"), listOf(sent?.destinationAddress, sent?.text))
        // The run is recorded just after the send.
        assertTrue((1..50).any { Thread.sleep(100); idle(); runBlocking { repository.allTasksFlow.first().single() }.let { it.lastRunTime > 0 && it.nextRunTime > it.lastRunTime } })
    }
}
