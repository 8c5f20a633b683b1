package io.github.dalbetor.relay.platform.ipc

import android.app.Notification
import android.content.pm.PackageManager
import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification
import io.github.dalbetor.relay.domain.pipeline.EventPipeline
import io.github.dalbetor.relay.engine.event.RelayEvent
import io.github.dalbetor.relay.feature.reminder.SpecialAlertNotifier
import io.github.dalbetor.smscode.db.entity.SmsMsg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The notification ingress (the notification-listener access the startup page asks for): each
 * posted notification with a title or text goes through the forwarding pipeline as one app
 * notification event, from the posting app's label.
 */
class NotificationIngressAdapter : NotificationListenerService(), KoinComponent {
    override fun onNotificationPosted(sbn: StatusBarNotification) {
        val extras = sbn.notification.extras
        val title = extras.getCharSequence(Notification.EXTRA_TITLE)?.toString().orEmpty()
        val text = (extras.getCharSequence(Notification.EXTRA_BIG_TEXT) ?: extras.getCharSequence(Notification.EXTRA_TEXT))
            ?.toString().orEmpty()
        if (title.isBlank() && text.isBlank()) return
        val event = RelayEvent(
            msgType = SmsMsg.MSG_TYPE_APP_NOTIFY,
            from = appLabel(sbn.packageName),
            title = title,
            content = text,
            packageName = sbn.packageName,
            date = sbn.postTime,
            notifyChannelId = sbn.notification.channelId.orEmpty(),
        )
        scope.launch {
            get<EventPipeline>().process(event)
            SpecialAlertNotifier.onAppNotification(this@NotificationIngressAdapter, sbn.packageName, event.from, title, text)
        }
    }

    private fun appLabel(packageName: String): String = try {
        packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString()
    } catch (_: PackageManager.NameNotFoundException) {
        packageName
    }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
