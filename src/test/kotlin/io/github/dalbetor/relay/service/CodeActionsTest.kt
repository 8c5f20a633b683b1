/*
 * Robolectric tests that drive the app's verification-code actions by their own calls. A show-code
 * broadcast must post a notification whose one action copies the code to the clipboard. An
 * auto-input broadcast must make the accessibility service set the code into the focused editable
 * field. Each test sends a broadcast, idles the main looper so receivers run, then reads the
 * result back through Robolectric's shadows.
 */
package io.github.dalbetor.relay.service

import android.app.NotificationManager
import android.content.ClipboardManager
import android.content.Intent
import android.os.Looper
import android.view.accessibility.AccessibilityNodeInfo
import androidx.test.core.app.ApplicationProvider
import io.github.dalbetor.relay.android.BuildConfig
import io.github.dalbetor.relay.receiver.CodeNotificationReceiver
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.runtime.contract.autoinput.AutoInputBroadcastContract
import io.github.dalbetor.smscode.runtime.verification.CodeNotificationPayload
import io.github.dalbetor.smscode.runtime.common.prefs.AppPreferencesDataStore
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app side of the code actions, by their own calls (the hook's gate in front of them stays shut without a licence). */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class CodeActionsTest {
    private val app = ApplicationProvider.getApplicationContext<SmsCodeApplication>()

    /**
     * Each test's application starts Koin; stopping it here lets the next test's application start
     * a fresh context.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun codeNotificationIsPostedAndItsCopyActionPutsTheCodeOnTheClipboard() {
        // The hook's requests carry the IPC token the app shares with it.
        runBlocking { AppPreferencesDataStore.setString(app, "ipc_token", "test-token") }
        CodeNotificationReceiver.register(app)
        // The token extra matches the value stored just above, and notification id 7 is the one
        // looked up afterwards.
        app.sendBroadcast(
            Intent(CodeNotificationReceiver.ACTION_SHOW_CODE_NOTIFICATION)
                .putExtra(CodeNotificationPayload.EXTRA_IPC_TOKEN, "test-token")
                .putExtra(CodeNotificationPayload.EXTRA_SMS_CODE, "482913")
                .putExtra(CodeNotificationPayload.EXTRA_COMPANY, "ACME")
                .putExtra(CodeNotificationPayload.EXTRA_NOTIFICATION_ID, 7),
        )
        shadowOf(Looper.getMainLooper()).idle()
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(7)
        println("Posted: ${notification.extras.getString("android.title")} / ${notification.extras.getCharSequence("android.text")}")
        assertEquals("Code: 482913", notification.extras.getCharSequence("android.text").toString())

        // single() fails unless the notification has exactly one action; sending its PendingIntent
        // and idling lets the copy handler run before the clipboard is read.
        notification.actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("482913", app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text)
    }

    @Test
    fun accessibilityServiceFillsTheFocusedFieldFromAnAutoInputBroadcast() {
        // setupService creates the service and runs its onCreate, so it is alive to receive the
        // broadcast sent below.
        val service = Robolectric.setupService(AutoInputAccessibilityService::class.java)
        val field = AccessibilityNodeInfo.obtain().apply {
            isFocused = true
            isEditable = true
            packageName = "com.example.shop"
        }
        // The shadow node does not change its own text on ACTION_SET_TEXT, so this listener copies
        // the text argument into the field and reports success.
        shadowOf(field).setOnPerformActionListener { action, args ->
            if (action == AccessibilityNodeInfo.ACTION_SET_TEXT) field.text = args.getCharSequence(AccessibilityNodeInfo.ACTION_ARGUMENT_SET_TEXT_CHARSEQUENCE)
            true
        }
        // The root, in the same package, holds the field as its only child and becomes the active
        // window's root, which is where the service looks for a focused node.
        val root = AccessibilityNodeInfo.obtain().apply { packageName = "com.example.shop" }
        shadowOf(root).addChild(field)
        shadowOf(service).setRootInActiveWindow(root)

        // The action is resolved for this app's own application id, so the request is addressed to
        // this app.
        app.sendBroadcast(
            AutoInputBroadcastContract.buildRequestIntent(
                AutoInputBroadcastContract.resolveActionAutoInput(BuildConfig.APPLICATION_ID),
                AutoInputBroadcastContract.Request(code = "551177", autoEnter = false, inputIntervalMs = 80L, attemptId = 1L),
            ),
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("551177", field.text?.toString())
    }
}
