/*
 * Started and stopped through sync. onCreate creates the channel and posts the ongoing
 * notification. onStartCommand launches a single catch-up loop on an IO scope, and onDestroy
 * cancels that scope, which ends the loop. Returning START_STICKY asks the system to recreate the
 * service after its process is killed, and that path goes through onCreate and onStartCommand
 * again.
 */
package io.github.dalbetor.relay.domain.system

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import androidx.core.content.ContextCompat
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.domain.recovery.RootDbCatchupEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The dedicated keep-alive service: a foreground service that keeps the relay's process up and,
 * while it runs, does the root DB catch-up at the interval the keep-alive page sets.
 */
class ForwardKeepAliveService : Service(), KoinComponent {
    /**
     * The SupervisorJob keeps one failed child from cancelling the whole scope. The catch-up loop
     * is its only child.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * Prevents a second loop when the service is started again while it is already running.
     */
    private var catchup: Job? = null

    override fun onCreate() {
        super.onCreate()
        val manager = getSystemService(NotificationManager::class.java)!!
        val title = getString(R.string.pref_keepalive_dedicated_service_title)
        // IMPORTANCE_MIN keeps the required notification as quiet as the system allows.
        manager.createNotificationChannel(NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_MIN))
        val notification = Notification.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setSmallIcon(android.R.drawable.stat_notify_sync)
            .setOngoing(true)
            .build()
        // Called in onCreate, so it runs right after startForegroundService, as the platform
        // requires.
        startForeground(NOTIFICATION_ID, notification)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (catchup == null) {
            catchup = scope.launch {
                // Koin supplies the preference data source and the pipeline.
                val engine = RootDbCatchupEngine(get(), get())
                while (isActive) {
                    // runCatching keeps one failing pass from ending the loop. After the scope is
                    // cancelled, isActive turns false and the loop exits.
                    runCatching { engine.runOnce() }
                    // The interval is reread on every pass, so a changed setting applies after the
                    // current wait. For example, 15 minutes waits 900000 ms.
                    delay(get<SettingsPreferencesRepository>().getDiagnosticsSettings().rootDbCatchupIntervalMin * 60_000L)
                }
            }
        }
        return START_STICKY
    }

    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        private const val CHANNEL_ID = "forward_keep_alive"
        private const val NOTIFICATION_ID = 0x6b61

        /** Starts the service when enabled, stops it otherwise. */
        fun sync(context: Context, enabled: Boolean) {
            val intent = Intent(context, ForwardKeepAliveService::class.java)
            // startForegroundService obliges the service to call startForeground soon, which
            // onCreate does.
            if (enabled) ContextCompat.startForegroundService(context, intent) else context.stopService(intent)
        }
    }
}
