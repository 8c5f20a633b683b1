/*
 * Decides from a sender's active schedule whether it may send now, and cleans schedules so they
 * hold only what that check can read. isActive picks the rule for the message kind (app
 * notification, call, else SMS). matches then tests the weekday and the minute of day, in the
 * device's default time zone. sanitize uses the same toMinute as inRange, so every range it keeps
 * parses there.
 */
package io.github.dalbetor.relay.engine.sender

import io.github.dalbetor.relay.contract.model.SenderActiveSchedule
import io.github.dalbetor.relay.contract.model.SenderActiveScheduleRange
import io.github.dalbetor.relay.contract.model.SenderActiveScheduleRule
import io.github.dalbetor.smscode.db.entity.SmsMsg
import java.util.Calendar

/**
 * Whether a sender's active schedule lets it send a message of one kind at a given time.
 */
object SenderActiveScheduleEvaluator {
    fun isActive(schedule: SenderActiveSchedule, msgType: Int, atMillis: Long): Boolean {
        val rule = when (msgType) {
            SmsMsg.MSG_TYPE_APP_NOTIFY -> schedule.appNotify
            SmsMsg.MSG_TYPE_CALL_NOTIFY -> schedule.callNotify
            else -> schedule.sms
        }
        // A disabled rule puts no limit on the sender.
        if (!rule.enabled) return true
        val matched = matches(rule, atMillis)
        // A whitelist lets the sender send only inside its times, a blacklist only outside them.
        return if (rule.mode == "whitelist") matched else !matched
    }

    /**
     * Keeps only what isActive can read: a mode other than whitelist becomes blacklist, weekdays
     * 1..7 once each, ranges whose times parse. An unchanged schedule is returned as it is.
     */
    fun sanitize(schedule: SenderActiveSchedule): SenderActiveSchedule {
        val sanitized = SenderActiveSchedule(sanitize(schedule.sms), sanitize(schedule.appNotify), sanitize(schedule.callNotify))
        return if (sanitized == schedule) schedule else sanitized
    }

    private fun sanitize(rule: SenderActiveScheduleRule): SenderActiveScheduleRule =
        rule.copy(
            mode = if (rule.mode == "whitelist") "whitelist" else "blacklist",
            weekdays = rule.weekdays.filter { it in 1..7 }.distinct(),
            ranges = rule.ranges.filter { toMinute(it.start) != null && toMinute(it.end) != null },
        )

    private fun matches(rule: SenderActiveScheduleRule, atMillis: Long): Boolean {
        val calendar = Calendar.getInstance().apply { timeInMillis = atMillis }
        // Calendar counts Sunday as 1; ISO weekdays count Monday as 1 and Sunday as 7.
        val isoWeekday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1
        // An empty weekday list never matches, so a whitelist then never sends and a blacklist
        // always does.
        if (isoWeekday !in rule.weekdays) return false
        // With no ranges, the whole of a listed weekday matches.
        if (rule.ranges.isEmpty()) return true
        val minute = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        return rule.ranges.any { inRange(it, minute) }
    }

    private fun inRange(range: SenderActiveScheduleRange, minute: Int): Boolean {
        // Example: 22:00 to 06:00 (1320 to 360) matches 23:30 (1410) and 05:00 (300) but not
        // 12:00; the end minute itself never matches.
        val start = toMinute(range.start) ?: return false
        val end = toMinute(range.end) ?: return false
        // A range whose end is before its start runs past midnight.
        return if (start <= end) minute in start until end else minute >= start || minute < end
    }

    private fun toMinute(text: String): Int? {
        val parts = text.trim().split(":")
        if (parts.size != 2) return null
        val hour = parts[0].toIntOrNull() ?: return null
        val min = parts[1].toIntOrNull() ?: return null
        // "8:05" gives 485, while "8.05" or "25:00" gives null.
        return if (hour in 0..24 && min in 0..59) hour * 60 + min else null
    }
}
