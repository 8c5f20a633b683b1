/*
 * Runs each reminder alarm off the main thread. onReceive keeps the broadcast alive with goAsync,
 * runs a check on an IO scope, then sets the next alarm.
 */
package io.github.dalbetor.relay.feature.reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Woken by the reminder alarm: runs one battery check, then sets the next alarm. */
class BatteryReminderReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val pending = goAsync()
        scope.launch {
            try {
                // A failed check is swallowed, so the next alarm is still set.
                runCatching { BatteryReminderSchedulerFacade.check(context) }
                BatteryReminderSchedulerFacade.syncFromPrefs(context, intent.getStringExtra(EXTRA_REASON) ?: "alarm")
            } finally {
                // finish in finally ends the broadcast even when rescheduling throws.
                pending.finish()
            }
        }
    }

    companion object {
        const val EXTRA_REASON = "reason"
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
