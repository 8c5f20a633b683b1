package io.github.dalbetor.relay.mobilefeature.scheduled

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.SmsManager
import android.telephony.SubscriptionManager
import io.github.dalbetor.relay.android.data.db.dao.ScheduledTaskDao
import io.github.dalbetor.relay.engine.model.ScheduledTask

/**
 * Keeps one alarm set for the earliest due enabled task; when it fires, each due task sends its
 * SMS and gets its next run time from its cron expression.
 */
object ScheduledTaskScheduler {
    private const val REQUEST_CODE = 7301

    // A task that already ran within this window is not run again for the same alarm.
    private const val DEDUPE_WINDOW_MS = 30_000L

    /** The stored form of [task]: the next run time from its cron when enabled, 0 when off. */
    fun withNextRun(task: ScheduledTask, now: Long = System.currentTimeMillis()): ScheduledTask =
        task.copy(nextRunTime = if (task.status == 1) ScheduledTaskCron.parse(task.cronExpression)?.nextAfter(now) ?: 0 else 0)

    /** Sets the alarm for the earliest next run of the enabled tasks, or cancels it when none is due. */
    suspend fun rearm(context: Context, dao: ScheduledTaskDao) {
        val alarmManager = context.getSystemService(AlarmManager::class.java) ?: return
        val intent = PendingIntent.getBroadcast(
            context,
            REQUEST_CODE,
            Intent(context, ScheduledTaskAlarmReceiver::class.java),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
        val next = dao.getActiveTasks().map { it.nextRunTime }.filter { it > 0 }.minOrNull()
        if (next == null) {
            alarmManager.cancel(intent)
        } else if (Build.VERSION.SDK_INT < 31 || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next, intent)
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, next, intent)
        }
    }

    /** Runs every enabled task whose next run time has come, then sets the alarm for the next one. */
    suspend fun runDue(context: Context, dao: ScheduledTaskDao, now: Long = System.currentTimeMillis()) {
        for (task in dao.getActiveTasks()) {
            if (task.nextRunTime <= 0 || task.nextRunTime > now) continue
            if (dao.claimRunIfDue(task.id, now, now - DEDUPE_WINDOW_MS) != 1) continue
            // A failed send leaves lastRunTime alone; the task still gets its next run.
            val sent = task.taskType != "sms" || runCatching { sendSms(context, task.simSlot, task.mobiles, task.content) }.isSuccess
            if (sent) dao.markRunSucceeded(task.id, now)
            dao.getById(task.id)?.let { dao.update(withNextRun(it, now)) }
        }
        rearm(context, dao)
    }

    /** The numbers in [mobiles], split at commas, semicolons and white space. */
    fun splitMobiles(mobiles: String): List<String> =
        mobiles.split(Regex("[,;，；\\s]+")).map { it.trim() }.filter { it.isNotEmpty() }

    /** Sends [content] to each number through the SIM in [simSlot] (0 is the first). */
    fun sendSms(context: Context, simSlot: Int, mobiles: String, content: String) {
        val smsManager = smsManagerFor(context, simSlot)
        val parts = smsManager.divideMessage(content)
        for (number in splitMobiles(mobiles)) {
            if (parts.size > 1) {
                smsManager.sendMultipartTextMessage(number, null, parts, null, null)
            } else {
                smsManager.sendTextMessage(number, null, content, null, null)
            }
        }
    }

    private fun smsManagerFor(context: Context, simSlot: Int): SmsManager {
        val subscriptionId = try {
            context.getSystemService(SubscriptionManager::class.java)
                ?.getActiveSubscriptionInfoForSimSlotIndex(simSlot)?.subscriptionId
        } catch (_: SecurityException) {
            null
        }
        val default = if (Build.VERSION.SDK_INT >= 31) context.getSystemService(SmsManager::class.java) else null
        @Suppress("DEPRECATION")
        return when {
            subscriptionId == null -> default ?: SmsManager.getDefault()
            default != null -> default.createForSubscriptionId(subscriptionId)
            else -> SmsManager.getSmsManagerForSubscriptionId(subscriptionId)
        }
    }
}
