/*
 * Runs the app's MainActivity against a local Xposed framework whose remote preferences are backed
 * by ordinary shared preferences. It checks that options changed on the verification page show up
 * in those remote preferences. The base class binds the framework, opens the Advanced tab and then
 * the verification page, and waits for the first publish before tests read remote. One test covers
 * mark as read, retention time, input delay and the notification owner through a permission denial
 * and a grant. The other switches verification off and delivers an SMS through a fake hooked
 * handler to see dispatch stop.
 */
package io.github.dalbetor.relay.ui.home.verification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Telephony
import android.view.View
import io.github.dalbetor.relay.contract.xpbridge.NoopXpRecordRuntimeBridge
import io.github.dalbetor.relay.contract.xpbridge.XpRecordRuntimeBridge
import io.github.dalbetor.relay.contract.xpbridge.XpSmsRecord
import io.github.dalbetor.relay.deliverPdu
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.relay.ui.home.MainActivity
import io.github.dalbetor.relay.xp.XposedEntryTest.FakeInboundSmsHandler
import io.github.dalbetor.relay.xpbridge.XpRecordFacade
import io.github.dalbetor.xposed.logging.XLog
import io.github.libxposed.host.LocalXposedFramework
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * From MainActivity, with the host example bound, the verification page's options reach the hook's remote preferences
 * at once. One test a class: a second test of the app in one JVM hung in the app's preference store.
 */
abstract class VerificationHookTestBase {
    protected val app = RuntimeEnvironment.getApplication()
    /**
     * Each remote preference group maps to a private shared preferences file named after the
     * group, so values published for the hook can be read back in the same process.
     */
    protected val framework = LocalXposedFramework { group -> app.getSharedPreferences("xposed_remote_$group", Context.MODE_PRIVATE) }
    /**
     * A getter, so each use asks the framework again for the relay_prefs group.
     */
    protected val remote get() = framework.getRemotePreferences("relay_prefs")

    @After
    fun tearDown() {
        // Resets the global state tests change: the Koin graph, the XLog test sink, and the
        // installed record runtime bridge.
        stopKoin()
        XLog.resetForTest()
        XpRecordFacade.installRuntimeBridge(null)
    }

    /**
     * Checks the condition up to 100 times, sleeping 50 ms and idling 100 between checks. On
     * timeout the message lists every remote preference, so the unmet value is visible.
     */
    protected fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(100) { if (condition()) return; Thread.sleep(50); idle(100) }
        throw AssertionError("Timed out waiting for $what: ${remote.all}")
    }

    protected fun openVerificationPage(): Pair<MainActivity, View> {
        // The framework is bound before the activity starts; the wait at the end needs the app's
        // publish to reach remote.
        framework.bindService()
        val activity = startMainActivity()
        val view = activity.window.decorView
        tagged(view, "main_tab_advanced").click(idleMs = 500)
        waitFor(view, "Verification settings")
        click(view, "Verification settings", 500)
        // Uses 200 tries instead of the helper's default.
        waitFor(view, "Mark code SMS as read", tries = 200)
        // The appearance of pref_enable marks the first publish of the page's values.
        waitUntil("the first publish") { remote.contains("pref_enable") }
        return activity to view
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class VerificationHookPreferencesTest : VerificationHookTestBase() {

    /** Answers the last permission request as the system does, through the activity's own result dispatch. */
    private fun answerPermissionRequest(activity: Activity, result: Int) {
        // Robolectric records the last permission request instead of showing a dialog; its request
        // code and names are reused in the answer.
        val asked = shadowOf(activity).lastRequestedPermission
        // Builds the result Intent the platform would deliver, with the requested names and one
        // result code for the single requested permission.
        val answer = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked.requestedPermissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(result))
        // dispatchRequestPermissionsResult is a hidden Activity method reached by reflection, so
        // the answer goes through the activity's own result handling as a real one would.
        Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(activity, asked.requestCode, answer)
    }

    @Test
    fun markAsReadRetentionDelayAndTheAppAsNotificationOwnerReachTheHookAtOnce() {
        val (activity, view) = openVerificationPage()
        clickLabel(view, "Mark code SMS as read")
        waitUntil("mark as read") { remote.getBoolean("pref_mark_as_read", false) }

        assertTrue(texts(view).containsAll(listOf("5 seconds", "10 seconds", "30 seconds", "1 minute", "5 minutes")))
        click(view, "30 seconds", 500)
        // The retention is stored in seconds as a string: choosing "30 seconds" stores "30".
        waitUntil("the retention time") { remote.getString("pref_code_notification_retention_time", null) == "30" }

        click(view, "Auto input delay (ms)", 500)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        type(dialog, null, "1500", 500)
        click(dialog, "Confirm", 500)
        // The delay is stored as a string of milliseconds, "1500".
        waitUntil("the delay") { remote.getString("pref_auto_input_code_delay_ms", null) == "1500" }

        // Refused once: the owner stays the phone and the page says why.
        click(view, "This app", 500)
        // Choosing "This app" must request POST_NOTIFICATIONS and nothing else.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        answerPermissionRequest(activity, PackageManager.PERMISSION_DENIED)
        waitFor(view, "Notification permission denied")
        // After the denial, the stored owner stays "phone".
        assertEquals("phone", remote.getString("pref_code_notification_owner", null))

        // Granted the next time.
        click(view, "This app", 500)
        // The grant is recorded in the shadow application before the answer, so later permission
        // checks also pass.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        answerPermissionRequest(activity, PackageManager.PERMISSION_GRANTED)
        waitUntil("the app as owner") { remote.getString("pref_code_notification_owner", null) == "app" }
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class VerificationOffHookTest : VerificationHookTestBase() {
    @Test
    fun withVerificationSwitchedOffTheHookedHandlerLeavesAnSmsWithACode() {
        val (_, view) = openVerificationPage()
        // The read defaults to true, so only a published false for pref_enable ends the wait.
        clickLabel(view, "Verification codes")
        waitUntil("verification off") { !remote.getBoolean("pref_enable", true) }

        val records = CopyOnWriteArrayList<XpSmsRecord>()
        // Replaces the record bridge with one that collects records instead of storing them and
        // delegates everything else to the no-op bridge; tearDown removes it.
        XpRecordFacade.installRuntimeBridge(object : XpRecordRuntimeBridge by NoopXpRecordRuntimeBridge {
            override suspend fun insertSmsRecord(context: Context, record: XpSmsRecord, isCodeSms: Boolean, deduplicate: Boolean): Long {
                records += record
                return 1L
            }
        })
        val logs = CopyOnWriteArrayList<String>()
        // loadIntoPhone runs on the framework before the handler is created and invoked.
        loadIntoPhone(framework)
        // Captures XLog messages so the dispatch stop line can be asserted below.
        XLog.setTestSink { _, message -> logs += message }
        // The handler is built through framework.invoke with null, the name "GsmInboundSmsHandler"
        // and the app context as arguments.
        val handler = framework.invoke(FakeInboundSmsHandler::class.java.constructors.single(), null, "GsmInboundSmsHandler", app) as FakeInboundSmsHandler
        // A 3gpp SMS_DELIVER intent carrying one PDU whose body holds a six-digit code.
        val sms = Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION)
            .putExtra("pdus", arrayOf<Any>(deliverPdu("10086", "【Bank】Your verification code is 482913")))
            .putExtra("format", "3gpp")
        val dispatch = FakeInboundSmsHandler::class.java.getMethod("dispatchIntent", Intent::class.java, String::class.java, String::class.java)
        // dispatchIntent is called through framework.invoke, as the constructor was, rather than
        // directly.
        framework.invoke(dispatch, handler, sms, null, null)
        idle(1000)

        // The handler recorded exactly one broadcast, the SMS_DELIVER action, so the SMS is still
        // passed on.
        assertEquals(listOf(Telephony.Sms.Intents.SMS_DELIVER_ACTION), handler.broadcasts)
        // The log names MODULE_DISABLED as the reason dispatch stopped.
        assertTrue(logs.toString(), logs.any { "SMS dispatch stopped: reason=MODULE_DISABLED" in it })
        // No record reached the bridge.
        assertTrue(records.toString(), records.isEmpty())
    }
}
