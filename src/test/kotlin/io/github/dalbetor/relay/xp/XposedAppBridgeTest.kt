/*
 * Checks the two-way bridge between the started app and the hook module loaded by
 * LocalXposedFramework. The framework binds its service to the app, and the app publishes its
 * preferences and an IPC token into the remote group "relay_prefs". A second publish must carry
 * the new value while keeping the same token. The module is then loaded and a fake inbound handler
 * is built through the framework. After that, the hook's preferences, the activation heartbeat and
 * the runtime log must all reflect the app.
 */
package io.github.dalbetor.relay.xp

import android.content.Context
import io.github.dalbetor.relay.android.prefs.HookPreferenceMirror
import io.github.dalbetor.relay.testing.idle
import io.github.dalbetor.relay.testing.loadIntoPhone
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.runtime.common.diagnostics.ActivationDiagnosticsStore
import io.github.dalbetor.smscode.runtime.common.diagnostics.RuntimeLogStore
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import io.github.dalbetor.smscode.xposed.prefs.CorePrefs
import io.github.dalbetor.xposed.logging.XLog
import io.github.libxposed.host.LocalXposedFramework
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The module, loaded by the example host beside the started app, reaches the app's providers and preferences. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class XposedAppBridgeTest {
    @After
    fun tearDown() {
        stopKoin()
        XLog.resetForTest()
    }

    /**
     * Polls up to 100 times at 100 ms, about 10 seconds, idling the main looper between tries; it
     * throws AssertionError with the label on timeout.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(100) { if (condition()) return; Thread.sleep(100); idle(0) }
        throw AssertionError("Timed out waiting for $what")
    }

    @Test
    fun hookReachesTheAppProvidersAndReadsThePreferencesTheAppPublished() {
        val app = RuntimeEnvironment.getApplication()
        // Stored before the service is bound, so the first publish already carries false.
        runBlocking { AppPreferencesDataStore.setBoolean(app, "pref_show_toast", false) }
        // The host's part: its framework keeps the remote preferences and binds its service to the app.
        val framework = LocalXposedFramework { group -> app.getSharedPreferences("xposed_remote_$group", Context.MODE_PRIVATE) }
        framework.bindService()
        val remote = framework.getRemotePreferences("relay_prefs")
        // The first publish happens in response to the binding; its arrival is seen when the key
        // shows up.
        waitFor("the app to publish") { remote.contains("pref_show_toast") }
        // The IPC token is made once and published again unchanged.
        val token = remote.getString("ipc_token", null)
        assertFalse(token.isNullOrBlank())
        runBlocking { AppPreferencesDataStore.setBoolean(app, "pref_copy_to_clipboard", true) }
        // An explicit second publish must carry the new clipboard flag and the token from before.
        HookPreferenceMirror.publish(app)
        waitFor("the second publish") { remote.getBoolean("pref_copy_to_clipboard", false) }
        assertEquals(token, remote.getString("ipc_token", null))
        println("Published ipc_token: ${token!!.length} characters, the same after the second publish")

        loadIntoPhone(framework)
        // Building the handler through the framework runs the module's constructor hook with the
        // app as phone Context.
        framework.invoke(XposedEntryTest.FakeInboundSmsHandler::class.java.constructors.single(), null, "GsmInboundSmsHandler", app)

        // The default given is true, so false can only come from the value the app published.
        assertEquals(false, CorePrefs.getBoolean("pref_show_toast", true))
        val status = ActivationDiagnosticsStore.observeStatus(app).value
        println("Heartbeat the app stored: $status")
        // The hook reports its connection to the app, which stores it as activation status.
        assertTrue(status.runtimeConnected)
        // The hook's ready line must reach the app's runtime log files; the filter below prints
        // only its hook entries.
        waitFor("the hook's log line in the runtime log") {
            RuntimeLogStore.logFiles(app).any { "SMS hook runtime ready" in it.readText() }
        }
        println("Runtime log: " + RuntimeLogStore.logFiles(app).joinToString("\n") { it.readText() }.lines().filter { "\"hook\"" in it })
    }
}
