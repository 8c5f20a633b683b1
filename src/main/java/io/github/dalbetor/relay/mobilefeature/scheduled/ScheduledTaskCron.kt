package io.github.dalbetor.relay.mobilefeature.scheduled

import java.util.Calendar

/**
 * A five-field cron expression (minute, hour, day of month, month, day of week; Sunday is 0 or 7),
 * each field `*`, a number, a range `a-b`, a step `x/n`, or a comma list of these.
 */
class ScheduledTaskCron private constructor(
    private val minutes: Set<Int>,
    private val hours: Set<Int>,
    private val days: Set<Int>,
    private val months: Set<Int>,
    private val weekdays: Set<Int>,
    private val anyDay: Boolean,
    private val anyWeekday: Boolean,
) {
    /** The first whole minute after [afterMillis] that matches, or null when none comes within five years. */
    fun nextAfter(afterMillis: Long): Long? {
        val cal = Calendar.getInstance().apply {
            timeInMillis = afterMillis
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
            add(Calendar.MINUTE, 1)
        }
        val limit = afterMillis + 5L * 366 * 24 * 60 * 60 * 1000
        while (cal.timeInMillis <= limit) {
            when {
                cal.get(Calendar.MONTH) + 1 !in months -> {
                    cal.set(Calendar.DAY_OF_MONTH, 1); cal.set(Calendar.HOUR_OF_DAY, 0); cal.set(Calendar.MINUTE, 0)
                    cal.add(Calendar.MONTH, 1)
                }
                !dayMatches(cal) -> {
                    cal.set(Calendar.HOUR_OF_DAY, 0); cal.set(Calendar.MINUTE, 0)
                    cal.add(Calendar.DAY_OF_MONTH, 1)
                }
                cal.get(Calendar.HOUR_OF_DAY) !in hours -> {
                    cal.set(Calendar.MINUTE, 0)
                    cal.add(Calendar.HOUR_OF_DAY, 1)
                }
                cal.get(Calendar.MINUTE) !in minutes -> cal.add(Calendar.MINUTE, 1)
                else -> return cal.timeInMillis
            }
        }
        return null
    }

    // As in cron: when both day fields are restricted, either one matching is enough.
    private fun dayMatches(cal: Calendar): Boolean {
        val day = cal.get(Calendar.DAY_OF_MONTH) in days
        val weekday = cal.get(Calendar.DAY_OF_WEEK) - 1 in weekdays
        return when {
            anyDay && anyWeekday -> true
            anyDay -> weekday
            anyWeekday -> day
            else -> day || weekday
        }
    }

    companion object {
        /** Null when [expression] is not a valid five-field cron expression. */
        fun parse(expression: String): ScheduledTaskCron? {
            val fields = expression.trim().split(Regex("\\s+"))
            if (fields.size != 5) return null
            val minutes = field(fields[0], 0, 59) ?: return null
            val hours = field(fields[1], 0, 23) ?: return null
            val days = field(fields[2], 1, 31) ?: return null
            val months = field(fields[3], 1, 12) ?: return null
            val weekdays = field(fields[4], 0, 7)?.map { it % 7 }?.toSet() ?: return null
            return ScheduledTaskCron(minutes, hours, days, months, weekdays, fields[2] == "*", fields[4] == "*")
        }

        fun isValid(expression: String): Boolean = parse(expression) != null

        private fun field(text: String, min: Int, max: Int): Set<Int>? {
            val values = mutableSetOf<Int>()
            for (part in text.split(',')) {
                val stepParts = part.split('/')
                if (stepParts.size > 2) return null
                val step = if (stepParts.size == 2) stepParts[1].toIntOrNull()?.takeIf { it > 0 } ?: return null else 1
                val range = stepParts[0]
                val (from, to) = when {
                    range == "*" -> min to max
                    '-' in range -> {
                        val ends = range.split('-')
                        if (ends.size != 2) return null
                        (ends[0].toIntOrNull() ?: return null) to (ends[1].toIntOrNull() ?: return null)
                    }
                    else -> {
                        val value = range.toIntOrNull() ?: return null
                        value to if (stepParts.size == 2) max else value
                    }
                }
                if (from < min || to > max || from > to) return null
                values += (from..to step step)
            }
            return values
        }
    }
}
