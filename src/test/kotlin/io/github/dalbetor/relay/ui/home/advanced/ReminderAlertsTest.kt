/*
 * Checks the reminder alerts from both sides: the Reminders page stores each alert's settings, and
 * the matching system event then raises it. Top-level helpers read posted notifications from the
 * shadow NotificationManager and poll for one by title. Another helper hands an app notification
 * to NotificationIngressAdapter the way the system posts one. ReminderAlertsTest turns on all four
 * alerts through the UI against a webhook sender, then fires a low-battery alarm, a missed call,
 * an SMS and an app notification in turn. KeywordAlertRulesTest sets the app-keyword alert in the
 * repository and checks which notifications make the phone vibrate.
 */
package io.github.dalbetor.relay.ui.home.advanced

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.os.BatteryManager
import android.os.Process
import android.os.Vibrator
import android.service.notification.StatusBarNotification
import android.telephony.TelephonyManager
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.contract.settings.SpecialAlertSettingsUpdate
import io.github.dalbetor.relay.platform.ipc.NotificationIngressAdapter
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.Sender
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A getter, so every read returns everything posted so far rather than a snapshot.
 */
private val notifications get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications

/**
 * Up to 50 rounds. Each round idles, then takes the most recent notification with this title, or
 * sleeps 100 ms and tries again. A failure lists every title that was posted.
 */
private fun waitForNotification(title: String): Notification =
    (1..50).firstNotNullOfOrNull { idle(100); notifications.lastOrNull { it.extras.getString(Notification.EXTRA_TITLE) == title } ?: run { Thread.sleep(100); null } }
        ?: throw AssertionError("no notification '$title' in ${notifications.map { it.extras.getString(Notification.EXTRA_TITLE) }}")

private fun postAppNotification(pkg: String, text: String) {
    val posted = Notification.Builder(RuntimeEnvironment.getApplication(), "mon").setContentTitle("Monitor").setContentText(text).build()
    // Building the service through Robolectric runs its onCreate before the posted notification is
    // handed to it.
    Robolectric.buildService(NotificationIngressAdapter::class.java).create().get()
        .onNotificationPosted(StatusBarNotification(pkg, pkg, 1, null, 0, 0, posted, Process.myUserHandle(), null, 0L))
}

/** The Reminders page stores each alert, and the event each one watches raises it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class ReminderAlertsTest : IngressTestBase() {
    /**
     * Re-read on every access, so each poll sees the repository's latest values.
     */
    private val settings get() = runBlocking { GlobalContext.get().get<SettingsPreferencesRepository>().getSpecialAlertSettings() }

    @Test
    fun remindersPageStoresEachAlertAndEachEventRaisesIt() {
        val senderId = runBlocking { db.senderDao().insert(Sender(id = 0, type = 3, name = "hook", status = 1, jsonSetting = server.webhook("/alert"))) }
        // Two answers: one for the low-battery alert and one for the missed-call message.
        repeat(2) { server.enqueue(MockResponse().setBody("ok")) }
        // Level 12 of 100, sent before the page opens, so the alarm's check later reads 12 %.
        @Suppress("DEPRECATION")
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 12).putExtra(BatteryManager.EXTRA_SCALE, 100))

        val view = startMainActivity().window.decorView
        tagged(view, "main_tab_advanced").click(idleMs = 1000)
        waitFor(view, "Reminders")
        click(view, "Reminders")
        waitFor(view, "Low battery reminder")
        // Polls up to 50 times, 100 ms apart. It is used where the condition is not one visible
        // text, and a failure prints the stored settings and the screen.
        fun until(condition: () -> Boolean) = assertTrue("$settings ${texts(view)}", (1..50).any { Thread.sleep(100); idle(200); condition() })
        // The count label (such as "2 keywords") appearing shows the typed text was saved and
        // split into keywords.
        fun enterKeywords(text: String, count: String) {
            click(view, "Keywords")
            val dialog = ShadowDialog.getLatestDialog().window!!.decorView
            type(dialog, null, text, 500)
            click(dialog, "Confirm", 500)
            waitFor(view, count)
        }
        // The page first points every channel at the one enabled sender.
        until { settings.callAlertChannelId == senderId.toString() }
        click(view, "Low battery reminder")
        waitFor(view, "Low battery threshold")
        click(view, "Missed-call alert")
        // Two Alert channel rows show once both the battery and the missed-call alerts are on.
        until { texts(view).count { it == "Alert channel" } == 2 }
        click(view, "SMS keyword alert")
        waitFor(view, "Keywords")
        // The full-width semicolon separates keywords, so this text counts as 2. The stored string
        // keeps it as typed, as the check below shows.
        enterKeywords("urgent；overheat", "2 keywords")
        click(view, "Notification")
        click(view, "App notification keyword alert")
        until { texts(view).count { it == "Keywords" } == 2 }
        enterKeywords("server down", "1 keywords")
        click(view, "Notification")
        until { settings.appKeywordNotificationEnabled }
        println("Reminders page shows: ${texts(view)}")
        with(settings) {
            assertTrue(lowBatteryReminderEnabled && callAlertLocalEnabled && smsKeywordNotificationEnabled && appKeywordNotificationEnabled)
            // Both channels point at the inserted sender, and both keyword strings are stored
            // exactly as entered.
            assertEquals(listOf(senderId.toString(), senderId.toString(), "urgent；overheat", "server down"), listOf(lowBatteryChannelId, callAlertChannelId, smsKeywordKeywords, appKeywordKeywords))
        }

        // Low battery: the alarm the page set runs the check, which sends through the chosen sender.
        shadowOf(app.getSystemService(AlarmManager::class.java)).nextScheduledAlarm!!.operation!!.send()
        idle(0)
        val battery = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/alert", battery.path)
        assertTrue(battery.body.readUtf8().contains("12%"))

        // A missed call: a local alert and a message through the chosen sender.
        for ((state, number) in listOf(TelephonyManager.EXTRA_STATE_RINGING to "13800138000", TelephonyManager.EXTRA_STATE_IDLE to null)) {
            app.sendBroadcast(Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number))
            idle(0)
        }
        assertEquals("13800138000", waitForNotification("Missed call alert").extras.getString(Notification.EXTRA_TEXT))
        val call = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertTrue(call.body.readUtf8().contains("13800138000"))

        deliver("10690000", "Server room overheat")
        // overheat is the second SMS keyword. The title names the sender, and the text quotes the
        // keyword and the message.
        assertEquals("Keyword \"overheat\": Server room overheat",
            waitForNotification("SMS keyword from 10690000").extras.getString(Notification.EXTRA_TEXT))
        postAppNotification("com.example.monitor", "server down in rack 4")
        // The app notification's title and text are joined as "Monitor: …" after the matched
        // keyword.
        assertEquals("Keyword \"server down\": Monitor: server down in rack 4",
            waitForNotification("Notification keyword from com.example.monitor").extras.getString(Notification.EXTRA_TEXT))
    }
}

/** Keyword alerts: a text without a keyword, or the app's own notification, raises none; with the notification off the alert only vibrates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class KeywordAlertRulesTest : IngressTestBase() {
    @Test
    fun keywordAlertWithoutNotificationOnlyVibratesAndOtherTextsRaiseNothing() {
        runBlocking {
            // Only the app-keyword alert is enabled, with keyword down and vibration on; its
            // notification setting is left as stored.
            GlobalContext.get().get<SettingsPreferencesRepository>().updateSpecialAlertSettings(
                SpecialAlertSettingsUpdate(appKeywordEnabled = true, appKeywordKeywords = "down", appKeywordVibrateEnabled = true),
            )
        }
        // This text lacks the keyword, so nothing may happen.
        postAppNotification("com.example.monitor", "all systems up")
        // The app's own notifications are skipped even when the text is exactly the keyword.
        postAppNotification(app.packageName, "down")
        val vibrator = shadowOf(app.getSystemService(Vibrator::class.java))
        // A fixed wait gives both posts time to act before checking that nothing vibrated.
        Thread.sleep(1000)
        assertTrue(!vibrator.isVibrating)
        postAppNotification("com.example.monitor", "rack 4 down")
        assertTrue((1..50).any { Thread.sleep(100); vibrator.isVibrating })
        // The alert vibrated but posted nothing, since its notification was not enabled.
        assertEquals(0, notifications.size)
    }
}
