package io.github.dalbetor.relay.feature.reminder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.os.VibrationEffect
import android.os.Vibrator
import io.github.dalbetor.relay.contract.repository.SettingsPreferencesRepository
import io.github.dalbetor.relay.core.R
import java.util.concurrent.atomic.AtomicInteger
import org.koin.core.context.GlobalContext

/**
 * The Reminders page's call and keyword alerts, run by the ingress paths: a missed call raises a
 * local alert and a message through the chosen channel; an SMS or an app notification whose text
 * holds one of the keywords raises a local alert with the notification, sound and vibration set.
 */
object SpecialAlertNotifier {
    private val nextId = AtomicInteger(0x73610000)

    suspend fun onMissedCall(context: Context, number: String, contactName: String) = runCatching {
        val settings = GlobalContext.get().get<SettingsPreferencesRepository>().getSpecialAlertSettings()
        if (!settings.callAlertLocalEnabled) return@runCatching
        val caller = listOf(contactName, number).filter { it.isNotBlank() }.joinToString(" ")
        val title = context.getString(R.string.call_alert_notification_title)
        notify(context, title, caller, sound = true, vibrate = true)
        BatteryReminderSchedulerFacade.send(
            context,
            settings.callAlertChannelId,
            R.string.call_alert_notification_title,
            "${context.getString(R.string.call_alert_notification_content)}: $caller",
        )
    }

    suspend fun onSms(context: Context, from: String, text: String) = runCatching {
        val settings = GlobalContext.get().get<SettingsPreferencesRepository>().getSpecialAlertSettings()
        if (!settings.smsKeywordEnabled) return@runCatching
        val keyword = keywords(settings.smsKeywordKeywords).firstOrNull { it in text } ?: return@runCatching
        val source = from.ifBlank { context.getString(R.string.special_alert_sms_source_fallback) }
        alert(
            context,
            context.getString(R.string.special_alert_sms_notification_title, source),
            context.getString(R.string.special_alert_keyword_hit, keyword, text),
            settings.smsKeywordNotificationEnabled,
            settings.smsKeywordSoundEnabled,
            settings.smsKeywordVibrateEnabled,
        )
    }

    suspend fun onAppNotification(context: Context, packageName: String, appLabel: String, title: String, text: String) = runCatching {
        // The app's own alerts come back through the notification listener.
        if (packageName == context.packageName) return@runCatching
        val settings = GlobalContext.get().get<SettingsPreferencesRepository>().getSpecialAlertSettings()
        if (!settings.appKeywordEnabled) return@runCatching
        val keyword = keywords(settings.appKeywordKeywords).firstOrNull { it in title || it in text } ?: return@runCatching
        val source = appLabel.ifBlank { context.getString(R.string.special_alert_app_source_fallback) }
        alert(
            context,
            context.getString(R.string.special_alert_app_notification_title, source),
            context.getString(R.string.special_alert_keyword_hit, keyword, listOf(title, text).filter { it.isNotBlank() }.joinToString(": ")),
            settings.appKeywordNotificationEnabled,
            settings.appKeywordSoundEnabled,
            settings.appKeywordVibrateEnabled,
        )
    }

    /** Distinct non-empty keywords separated by line breaks or ASCII/full-width commas and semicolons. */
    fun keywords(raw: String): List<String> =
        raw.split('\n', '\r', ',', '\uFF0C', ';', '\uFF1B').map { it.trim() }.filter { it.isNotEmpty() }.distinct()

    /** A notification when that is on; otherwise the sound and vibration alone. */
    private fun alert(context: Context, title: String, text: String, notification: Boolean, sound: Boolean, vibrate: Boolean) {
        if (notification) return notify(context, title, text, sound, vibrate)
        if (sound) RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))?.play()
        if (vibrate) context.getSystemService(Vibrator::class.java)?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    /** Posts on the alert channel that has this sound and vibration (a channel's sound is fixed once made). */
    private fun notify(context: Context, title: String, text: String, sound: Boolean, vibrate: Boolean) {
        val (channelId, channelName) = when {
            sound && vibrate -> "special_alert_sound_vibrate" to R.string.special_alert_channel_sound_vibrate
            sound -> "special_alert_sound" to R.string.special_alert_channel_sound
            vibrate -> "special_alert_vibrate" to R.string.special_alert_channel_vibrate
            else -> "special_alert_silent" to R.string.special_alert_channel_silent
        }
        val importance = if (sound || vibrate) NotificationManager.IMPORTANCE_HIGH else NotificationManager.IMPORTANCE_LOW
        val manager = context.getSystemService(NotificationManager::class.java)!!
        manager.createNotificationChannel(
            NotificationChannel(channelId, context.getString(channelName), importance).apply {
                description = context.getString(R.string.special_alert_channel_description)
                if (!sound) setSound(null, null)
                enableVibration(vibrate)
            },
        )
        val notification = Notification.Builder(context, channelId)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(Notification.BigTextStyle().bigText(text))
            .setAutoCancel(true)
            .build()
        manager.notify(nextId.incrementAndGet(), notification)
    }
}
