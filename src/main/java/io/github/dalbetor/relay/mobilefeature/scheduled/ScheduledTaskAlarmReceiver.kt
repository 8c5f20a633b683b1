package io.github.dalbetor.relay.mobilefeature.scheduled

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.github.dalbetor.relay.android.data.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/** The scheduled-task alarm: runs the due tasks. */
class ScheduledTaskAlarmReceiver : BroadcastReceiver(), KoinComponent {
    override fun onReceive(context: Context, intent: Intent) {
        val pending = goAsync()
        scope.launch {
            try {
                ScheduledTaskScheduler.runDue(context.applicationContext, get<AppDatabase>().scheduledTaskDao())
            } finally {
                pending.finish()
            }
        }
    }

    private companion object {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
