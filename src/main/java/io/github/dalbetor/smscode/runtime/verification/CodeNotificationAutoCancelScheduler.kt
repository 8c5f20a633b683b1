/*
 * Decides whether to set a wake-up alarm for a notification id after a retention delay, and sets
 * it. createPlan makes the decision from plain values without side effects. schedule gathers the
 * clock, the uids and the SDK level from an Environment, gets the AlarmManager and builds a
 * PendingIntent keyed by the notification id. It then sets the alarm with the chosen method and
 * sends a telemetry event for each outcome. scheduleSafely wraps schedule so failures are logged
 * and return null. logSchedule turns a returned Plan into a log line.
 */
package io.github.dalbetor.smscode.runtime.verification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process

import io.github.dalbetor.xposed.logging.MagiskOtel
import io.github.dalbetor.xposed.logging.XLog

object CodeNotificationAutoCancelScheduler {
    /**
     * createPlan checks DISABLED, then INVALID_RETENTION, then UID_MISMATCH, and returns SCHEDULED
     * when none apply. Only schedule produces ALARM_UNAVAILABLE, when no AlarmManager is
     * available.
     */
    enum class Outcome {
        DISABLED,
        INVALID_RETENTION,
        UID_MISMATCH,
        ALARM_UNAVAILABLE,
        SCHEDULED
    }

    /**
     * Each value maps to exactly one AlarmManager call in scheduleAlarm, and alarmMethodFor
     * chooses the value from the SDK level and the exact-alarm permission.
     */
    enum class AlarmMethod {
        SET,
        SET_AND_ALLOW_WHILE_IDLE,
        SET_EXACT,
        SET_EXACT_AND_ALLOW_WHILE_IDLE
    }

    /**
     * triggerAtMs and alarmMethod are non-null only in SCHEDULED plans; every other outcome leaves
     * them null.
     */
    data class Plan(
        val outcome: Outcome,
        val notificationId: Int,
        val retentionTimeMs: Long,
        val processUid: Int,
        val appUid: Int,
        val triggerAtMs: Long? = null,
        val alarmMethod: AlarmMethod? = null
    )

    /**
     * The defaults read the real device, and tests can replace any provider. If applicationInfo is
     * null, appUid becomes -1, which differs from the real process uid and so ends in
     * UID_MISMATCH. Below API 31 the exact-alarm permission check does not exist, so it counts as
     * granted.
     */
    data class Environment(
        val nowProvider: () -> Long = System::currentTimeMillis,
        val sdkInt: Int = Build.VERSION.SDK_INT,
        val processUidProvider: () -> Int = Process::myUid,
        val appUidProvider: (Context) -> Int = { context ->
            context.applicationInfo?.uid ?: -1
        },
        val alarmManagerProvider: (Context) -> AlarmManager? = { context ->
            context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        },
        val canScheduleExactAlarmsProvider: (AlarmManager, Int) -> Boolean = { alarmManager, sdkInt ->
            sdkInt < 31 || alarmManager.canScheduleExactAlarms()
        },
        val pendingIntentFactory: (Context, Int, Intent, Int) -> PendingIntent = { context, requestId, intent, flags ->
            PendingIntent.getBroadcast(context, requestId, intent, flags)
        }
    )

    /**
     * intentFactory is called with the request's context and notification id, only once the plan
     * is SCHEDULED and an AlarmManager exists.
     */
    data class Request(
        val context: Context,
        val notificationId: Int,
        val autoCancelEnabled: Boolean,
        val retentionTimeMs: Long,
        val intentFactory: (Context, Int) -> Intent
    )

    /**
     * Packs the loose arguments into a Request and calls the Request overload, so both entry
     * points follow the same path.
     */
    fun schedule(
        context: Context,
        notificationId: Int,
        autoCancelEnabled: Boolean,
        retentionTimeMs: Long,
        intentFactory: (Context, Int) -> Intent,
        environment: Environment = Environment()
    ): Plan {
        return schedule(
            Request(
                context = context,
                notificationId = notificationId,
                autoCancelEnabled = autoCancelEnabled,
                retentionTimeMs = retentionTimeMs,
                intentFactory = intentFactory
            ),
            environment = environment
        )
    }

    /**
     * Any Throwable from schedule is logged with the caller's source tag, the id and the
     * retention, and then null is returned. This includes the checkNotNull failures in
     * scheduleAlarm and errors thrown by AlarmManager. A null result means the outcome is unknown,
     * not that nothing was scheduled.
     */
    fun scheduleSafely(
        request: Request,
        source: String,
        environment: Environment = Environment()
    ): Plan? {
        return runCatching {
            schedule(request = request, environment = environment)
        }.onFailure { error ->
            XLog.w(
                "%s auto-cancel scheduling failed: id=%d retentionMs=%d err=%s",
                source,
                request.notificationId,
                request.retentionTimeMs,
                error.message ?: error.javaClass.simpleName
            )
        }.getOrNull()
    }

    fun schedule(
        request: Request,
        environment: Environment = Environment()
    ): Plan {
        // The clock is read once, so the trigger time in the second plan is based on the same
        // instant as the first plan.
        val nowMs = environment.nowProvider()
        val processUid = environment.processUidProvider()
        val appUid = environment.appUidProvider(request.context)
        // This first plan uses the default canScheduleExactAlarms = true only to settle the
        // outcome before the AlarmManager is touched; its alarmMethod is not used.
        val basePlan = createPlan(
            notificationId = request.notificationId,
            autoCancelEnabled = request.autoCancelEnabled,
            retentionTimeMs = request.retentionTimeMs,
            nowMs = nowMs,
            processUid = processUid,
            appUid = appUid,
            sdkInt = environment.sdkInt
        )
        if (basePlan.outcome != Outcome.SCHEDULED) {
            // The reason is the lowercase outcome name, for example "uid_mismatch" or
            // "invalid_retention".
            MagiskOtel.event(
                "notify.cancel",
                mapOf(
                    "result" to "skip",
                    "duration_ms" to "0",
                    "process" to "app",
                    "stage" to "schedule",
                    "reason" to basePlan.outcome.name.lowercase()
                ),
                true
            )
            return basePlan
        }

        val alarmManager = environment.alarmManagerProvider(request.context)
        if (alarmManager == null) {
            MagiskOtel.event(
                "notify.cancel",
                mapOf(
                    "result" to "skip",
                    "duration_ms" to "0",
                    "process" to "app",
                    "stage" to "schedule",
                    "reason" to "no_alarm_manager"
                ),
                true
            )
            // Clears the trigger time and method so that only SCHEDULED plans carry them.
            val unavailablePlan = basePlan.copy(
                outcome = Outcome.ALARM_UNAVAILABLE,
                triggerAtMs = null,
                alarmMethod = null
            )
            return unavailablePlan
        }

        // The inputs are the same, so the outcome stays SCHEDULED and only alarmMethod can differ.
        // For example, at SDK 33 without the exact-alarm permission the method becomes
        // SET_AND_ALLOW_WHILE_IDLE instead of SET_EXACT_AND_ALLOW_WHILE_IDLE.
        val plan = createPlan(
            notificationId = request.notificationId,
            autoCancelEnabled = request.autoCancelEnabled,
            retentionTimeMs = request.retentionTimeMs,
            nowMs = nowMs,
            processUid = processUid,
            appUid = appUid,
            sdkInt = environment.sdkInt,
            canScheduleExactAlarms = environment.canScheduleExactAlarmsProvider(alarmManager, environment.sdkInt)
        )
        val intent = request.intentFactory(request.context, request.notificationId)
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or
                CodeNotificationPayload.pendingIntentImmutableFlag()
        // The request code is the notification id and FLAG_UPDATE_CURRENT is set. Scheduling the
        // same id again with a matching intent reuses the PendingIntent, and AlarmManager replaces
        // the earlier alarm instead of adding a second one.
        val pendingIntent = environment.pendingIntentFactory(
            request.context,
            request.notificationId,
            intent,
            flags
        )
        scheduleAlarm(
            alarmManager = alarmManager,
            alarmMethod = plan.alarmMethod,
            triggerAtMs = plan.triggerAtMs,
            pendingIntent = pendingIntent
        )
        // Sent only after the alarm call returns without throwing; duration_ms is always "0" here.
        MagiskOtel.event(
            "notify.cancel",
            mapOf(
                "result" to "ok",
                "duration_ms" to "0",
                "process" to "app",
                "stage" to "schedule",
                "reason" to "scheduled_or_planned"
            ),
            true
        )
        return plan
    }

    /**
     * Checks run in a fixed order and the first match wins, so retention 0 with auto-cancel off
     * gives DISABLED, not INVALID_RETENTION. A non-positive retention is rejected before the uids
     * are compared. The trigger time is wall-clock time: now 1_000_000 plus retention 60_000 gives
     * triggerAtMs 1_060_000.
     */
    fun createPlan(
        notificationId: Int,
        autoCancelEnabled: Boolean,
        retentionTimeMs: Long,
        nowMs: Long,
        processUid: Int,
        appUid: Int,
        sdkInt: Int,
        canScheduleExactAlarms: Boolean = true
    ): Plan {
        if (!autoCancelEnabled) {
            return plan(
                outcome = Outcome.DISABLED,
                notificationId = notificationId,
                retentionTimeMs = retentionTimeMs,
                processUid = processUid,
                appUid = appUid
            )
        }
        if (retentionTimeMs <= 0L) {
            return plan(
                outcome = Outcome.INVALID_RETENTION,
                notificationId = notificationId,
                retentionTimeMs = retentionTimeMs,
                processUid = processUid,
                appUid = appUid
            )
        }
        if (processUid != appUid) {
            return plan(
                outcome = Outcome.UID_MISMATCH,
                notificationId = notificationId,
                retentionTimeMs = retentionTimeMs,
                processUid = processUid,
                appUid = appUid
            )
        }
        return plan(
            outcome = Outcome.SCHEDULED,
            notificationId = notificationId,
            retentionTimeMs = retentionTimeMs,
            processUid = processUid,
            appUid = appUid,
            triggerAtMs = nowMs + retentionTimeMs,
            alarmMethod = alarmMethodFor(
                sdkInt = sdkInt,
                canScheduleExactAlarms = canScheduleExactAlarms
            )
        )
    }

    private fun plan(
        outcome: Outcome,
        notificationId: Int,
        retentionTimeMs: Long,
        processUid: Int,
        appUid: Int,
        triggerAtMs: Long? = null,
        alarmMethod: AlarmMethod? = null
    ): Plan {
        return Plan(outcome, notificationId, retentionTimeMs, processUid, appUid, triggerAtMs, alarmMethod)
    }

    /**
     * From API 31, a missing exact-alarm permission falls back to the inexact idle-allowed call.
     * Otherwise the newest exact call the SDK offers is used: SDK 30 gives
     * SET_EXACT_AND_ALLOW_WHILE_IDLE, SDK 21 gives SET_EXACT and SDK 18 gives SET.
     */
    private fun alarmMethodFor(
        sdkInt: Int,
        canScheduleExactAlarms: Boolean
    ): AlarmMethod {
        return when {
            sdkInt >= 31 && !canScheduleExactAlarms ->
                AlarmMethod.SET_AND_ALLOW_WHILE_IDLE
            sdkInt >= 23 ->
                AlarmMethod.SET_EXACT_AND_ALLOW_WHILE_IDLE
            sdkInt >= 19 ->
                AlarmMethod.SET_EXACT
            else -> AlarmMethod.SET
        }
    }

    /**
     * Expects a SCHEDULED plan's fields. A null trigger time or method throws
     * IllegalStateException, which scheduleSafely turns into null.
     */
    private fun scheduleAlarm(
        alarmManager: AlarmManager,
        alarmMethod: AlarmMethod?,
        triggerAtMs: Long?,
        pendingIntent: PendingIntent
    ) {
        checkNotNull(triggerAtMs) { "triggerAtMs is required for scheduled auto cancel" }
        when (checkNotNull(alarmMethod) { "alarmMethod is required for scheduled auto cancel" }) {
            AlarmMethod.SET_EXACT_AND_ALLOW_WHILE_IDLE -> {
                // RTC_WAKEUP takes a wall-clock time, which matches the currentTimeMillis-based
                // trigger, and wakes the device when the alarm fires.
                alarmManager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMs,
                    pendingIntent
                )
            }

            AlarmMethod.SET_AND_ALLOW_WHILE_IDLE -> {
                alarmManager.setAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMs,
                    pendingIntent
                )
            }

            AlarmMethod.SET_EXACT -> {
                alarmManager.setExact(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMs,
                    pendingIntent
                )
            }

            AlarmMethod.SET -> {
                alarmManager.set(
                    AlarmManager.RTC_WAKEUP,
                    triggerAtMs,
                    pendingIntent
                )
            }
        }
    }

    /**
     * schedule does not call this; callers pass it the plan they got back. The SCHEDULED line
     * reports the delay (retentionTimeMs), not the absolute trigger time.
     */
    fun logSchedule(plan: Plan) {
        when (plan.outcome) {
            Outcome.DISABLED -> {
                XLog.i("Auto cancel disabled")
            }

            Outcome.INVALID_RETENTION -> {
                XLog.i("Auto cancel skipped: retentionTimeMs=%d", plan.retentionTimeMs)
            }

            Outcome.UID_MISMATCH -> {
                XLog.i("Skip alarm auto cancel: uid=%d, appUid=%d", plan.processUid, plan.appUid)
            }

            Outcome.ALARM_UNAVAILABLE -> {
                XLog.d("Auto cancel alarm unavailable")
            }

            Outcome.SCHEDULED -> {
                XLog.i("Schedule auto cancel alarm, id=%d, delayMs=%d", plan.notificationId, plan.retentionTimeMs)
            }
        }
    }
}
