/*
 * Runs the battery reminders on a chain of one-shot alarms. syncFromPrefs sets or cancels the
 * alarm from the special alert settings, and each alarm reaches BatteryReminderReceiver, which
 * calls check and then syncFromPrefs again. check reads the sticky battery broadcast. For each
 * enabled reminder it sends through send and records a flag in PreferenceDataSource, so one
 * crossing yields one alert. Everything is fetched from the global Koin context, so Koin must be
 * started first.
 */
package io.github.dalbetor.relay.feature.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.SystemClock
import io.github.dalbetor.relay.android.data.datasource.PreferenceDataSource
import io.github.dalbetor.relay.android.data.db.AppDatabase
import io.github.dalbetor.relay.android.data.mapper.ConfigMapper
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.core.R
import io.github.dalbetor.relay.data.repository.SettingsRepository
import io.github.dalbetor.relay.engine.model.MsgInfo
import io.github.dalbetor.relay.engine.service.SenderRuntimeServiceRegistry
import io.github.dalbetor.smscode.db.entity.SmsMsg
import org.koin.core.context.GlobalContext

/**
 * Battery reminders: an alarm wakes [BatteryReminderReceiver] at intervals while a low-battery,
 * full-battery or charging-change reminder is on; each check sends the alert through the sender
 * chosen as that reminder's channel, once per crossing.
 */
object BatteryReminderSchedulerFacade {
    private const val CHECK_INTERVAL_MS = 15 * 60 * 1000L
    /**
     * One fixed request code, so scheduling and cancelling build the same PendingIntent; a new
     * alarm replaces the pending one rather than adding a second.
     */
    private const val REQUEST_CODE = 0x62617474

    /** Sets the next check; immediate runs it now instead of after the interval. */
    fun scheduleNext(context: Context, reason: String, immediate: Boolean) {
        // immediate gives a zero delay, so the alarm fires at once.
        val delay = if (immediate) 0L else CHECK_INTERVAL_MS
        // set is inexact on current Android, so a check may run later than the delay;
        // ELAPSED_REALTIME_WAKEUP wakes the device and ignores wall-clock changes.
        context.getSystemService(AlarmManager::class.java)!!
            .set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + delay, pendingCheck(context, reason))
    }

    /** Keeps the alarm set while any battery reminder is on, and cancels it otherwise. */
    suspend fun syncFromPrefs(context: Context, reason: String) {
        // Read on every sync, so turning all reminders off cancels the alarm at the next sync.
        val settings = GlobalContext.get().get<SettingsPreferencesRepository>().getSpecialAlertSettings()
        if (settings.lowBatteryReminderEnabled || settings.fullBatteryReminderEnabled || settings.chargingChangeReminderEnabled) {
            scheduleNext(context, reason, false)
        } else {
            // PendingIntent matching ignores extras, so cancelling with any reason removes the set
            // alarm.
            context.getSystemService(AlarmManager::class.java)!!.cancel(pendingCheck(context, reason))
        }
    }

    /**
     * FLAG_UPDATE_CURRENT puts the latest reason into the existing PendingIntent; FLAG_IMMUTABLE
     * stops other apps from changing it.
     */
    private fun pendingCheck(context: Context, reason: String): PendingIntent =
        PendingIntent.getBroadcast(
            context,
            REQUEST_CODE,
            Intent(context, BatteryReminderReceiver::class.java).putExtra(BatteryReminderReceiver.EXTRA_REASON, reason),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )

    /** Reads the battery, sends the alerts now due and remembers what was reported. */
    internal suspend fun check(context: Context) {
        val koin = GlobalContext.get()
        val settings = koin.get<SettingsPreferencesRepository>().getSpecialAlertSettings()
        val preferences = koin.get<PreferenceDataSource>()
        // Registering a null receiver only reads the sticky battery broadcast; when there is none,
        // the check stops.
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return
        // A missing or zero scale falls back to 100, so the division below never divides by zero.
        val scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100).takeIf { it > 0 } ?: 100
        // Level as a percentage: level 45 on scale 50 gives 90. A missing level (-1) on scale 100
        // gives -1, and the check stops below.
        val level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) * 100 / scale
        // Any nonzero plugged value (AC, USB, wireless) counts as charging.
        val plugged = battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
        if (level < 0) return

        if (settings.lowBatteryReminderEnabled) {
            val notified = preferences.getBoolean(SettingsRepository.KEY_LOW_BATTERY_NOTIFIED, false)
            // Alerts once at or under the threshold while not charging, and the flag stays set
            // until the level rises above it. Example: threshold 20 alerts at 18, stays silent at
            // 19 or 20, and allows a new alert after it sees 21.
            if (level <= settings.lowBatteryThreshold && !plugged && !notified) {
                send(context, settings.lowBatteryChannelId, R.string.low_battery_notification_title, context.getString(R.string.low_battery_notification_content, level))
                preferences.setBoolean(SettingsRepository.KEY_LOW_BATTERY_NOTIFIED, true)
            } else if (level > settings.lowBatteryThreshold && notified) {
                preferences.setBoolean(SettingsRepository.KEY_LOW_BATTERY_NOTIFIED, false)
            }
        }
        if (settings.fullBatteryReminderEnabled) {
            val notified = preferences.getBoolean(SettingsRepository.KEY_FULL_BATTERY_NOTIFIED, false)
            // Full means 100 percent while plugged; the flag clears once the level drops below
            // 100, so the next full charge alerts again.
            if (level >= 100 && plugged && !notified) {
                send(context, settings.fullBatteryChannelId, R.string.full_battery_notification_title, context.getString(R.string.full_battery_notification_content))
                preferences.setBoolean(SettingsRepository.KEY_FULL_BATTERY_NOTIFIED, true)
            } else if (level < 100 && notified) {
                preferences.setBoolean(SettingsRepository.KEY_FULL_BATTERY_NOTIFIED, false)
            }
        }
        if (settings.chargingChangeReminderEnabled) {
            // Before any state is stored, the default makes the first check only record the state
            // and send nothing.
            val last = preferences.getString(SettingsRepository.KEY_LAST_CHARGING_STATE, "")
            val now = plugged.toString()
            // Compares only the states seen at check times, so a plug and unplug within one
            // interval goes unnoticed.
            if (last.isNotEmpty() && last != now) {
                val content = if (plugged) R.string.charging_change_notification_content_plugged else R.string.charging_change_notification_content_unplugged
                send(context, settings.chargingChangeChannelId, R.string.charging_change_notification_title, context.getString(content, level))
            }
            // Stored even when nothing was sent, so the next check compares with this one.
            preferences.setString(SettingsRepository.KEY_LAST_CHARGING_STATE, now)
        }
    }

    /** Sends one alert through the sender whose id the channel holds; none chosen, none sent. */
    internal suspend fun send(context: Context, channelId: String, title: Int, content: String) {
        // A channel that is not a number sends nothing.
        val id = channelId.toLongOrNull() ?: return
        // A sender that no longer exists also sends nothing; otherwise the row is mapped to the
        // engine Sender with ConfigMapper before dispatch.
        val entity = GlobalContext.get().get<AppDatabase>().senderDao().getOne(id) ?: return
        val titleText = context.getString(title)
        // The alert is typed as plain SMS, with the reminder title as both sender and title.
        val msgInfo = MsgInfo(
            msgType = SmsMsg.MSG_TYPE_SMS,
            from = titleText,
            title = titleText,
            text = content,
            content = content,
            date = System.currentTimeMillis(),
        )
        // Dispatches directly, without the sender status, schedule or filter checks of
        // SenderSelector, and the result is not read. requireInstalled throws when no runtime is
        // installed; from the receiver, that failure is caught together with the rest of the
        // check.
        SenderRuntimeServiceRegistry.requireInstalled().createDispatcher(context).dispatch(ConfigMapper.toDomain(entity), msgInfo)
    }
}
