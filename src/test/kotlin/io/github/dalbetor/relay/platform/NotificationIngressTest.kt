/*
 * Checks that a posted notification is routed only to the sender bound to its package. Two webhook
 * senders, "bound" and "other", are inserted, each on its own path. An "app" rule lists both, an
 * AppInfo marks the package as forwarding, and a NotifyRouteRule binds the package to "bound". The
 * notification listener is created through Robolectric and receives the notification directly. The
 * test checks the path and body of the first request, then checks that no second request follows.
 */
package io.github.dalbetor.relay.platform

import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import io.github.dalbetor.relay.platform.ipc.NotificationIngressAdapter
import io.github.dalbetor.relay.testing.*
import io.github.dalbetor.relay.ui.app.SmsCodeApplication
import io.github.dalbetor.smscode.db.entity.AppInfo
import io.github.dalbetor.smscode.db.entity.NotifyRouteRule
import io.github.dalbetor.smscode.db.entity.Rule
import io.github.dalbetor.smscode.db.entity.Sender
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A notification posted by an app set to relay reaches, through the notification listener and the
 * app's own Koin graph, only the webhook sender bound to that app.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = SmsCodeApplication::class)
class NotificationIngressTest : IngressTestBase() {
    @Test
    fun postedNotificationOfARelayedAppReachesTheBoundSender() {
        // Only one answer is queued. A stray request to /other would still be logged and caught by
        // the final takeRequest.
        server.enqueue(MockResponse().setBody("ok"))
        runBlocking {
            // Paths are named after the senders, so request.path shows which one was called.
            val ids = listOf("bound", "other").map { name ->
                db.senderDao().insert(Sender(id = 0, type = 3, name = name, status = 1, jsonSetting = server.webhook("/$name")))
            }
            // The rule lists both senders, while the route rule below names only "bound".
            db.ruleDao().insert(Rule(type = "app", filed = "transpond_all", senderId = ids[0], senderList = ids.map { Sender(id = it, name = "", jsonSetting = "") }))
            db.appInfoDao().insert(AppInfo(packageName = "com.example.mail", isForwarding = true))
            db.notifyRouteRuleDao().insert(NotifyRouteRule(scope = 1, packageName = "com.example.mail", senderId = ids[0]))
        }
        // The notification is built with the Context from the app's Koin graph, on channel "mail".
        val notification = Notification.Builder(GlobalContext.get().get(), "mail")
            .setContentTitle("New mail").setContentText("Lunch at noon?").build()
        // create() runs the service's onCreate. The post is then delivered by calling the callback
        // directly rather than through the system.
        val listener = Robolectric.buildService(NotificationIngressAdapter::class.java).create().get()
        // Public constructor arguments: package and op package, id 1, no tag, uid 0, initial pid
        // 0, the notification, the current user, no override group key, post time 0.
        listener.onNotificationPosted(
            StatusBarNotification("com.example.mail", "com.example.mail", 1, null, 0, 0, notification, Process.myUserHandle(), null, 0L),
        )

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("/bound", request.path)
        val body = request.body.readUtf8()
        println("Bound sender received: $body")
        assertTrue(body, body.contains("Lunch at noon?"))
        // Nothing else may arrive within 500 ms, which rules out a delivery to "other".
        assertNull(server.takeRequest(500, TimeUnit.MILLISECONDS))
    }
}
